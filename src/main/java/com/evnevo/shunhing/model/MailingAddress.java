/*
 * Serializable holder for a member's mailing address, split into flat, floor, block, estate,
 * building, street number, street name, district, region and an extra line. It also keeps flags
 * for whether the address is shown and whether it can be edited, plus two status dates. District
 * and region are each kept twice, as a display string and as a string id, and the setters update
 * one without touching the other. No accessor validates or trims its input.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

public class MailingAddress implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream class id at 1 across edits, so after adding a
     * field, older serialized instances still load, with the new field left at its default.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Both flags default to false until set, so a fresh instance is hidden and not editable.
     */
    private boolean showMailingAddress;
    private boolean canEdit;
    private String mailingFlat;
    private String mailingFloor;
    private String mailingBlock;
    private String mailingNameOfEstate;
    private String mailingNameOfBuilding;
    private String mailingStreetNo;
    private String mailingStreetName;
    private String mailingDistrict;
    private String mailingRegion;
    /**
     * Free-text remainder of the address, stored as given.
     */
    private String mailingExtraAddress;
    /**
     * Dates are plain strings and are not parsed or compared here; the getter keeps the field's
     * spelling, getLastSumbitChangeDate.
     */
    private String lastSumbitChangeDate;
    private String lastApproveDate;
    /**
     * Ids are strings, not ints, so callers comparing them must use equals rather than ==.
     */
    private String mailingDistrictId;
    private String mailingRegionId;

    public String getLastSumbitChangeDate() {
        return lastSumbitChangeDate;
    }

    public void setLastSumbitChangeDate(String lastSumbitChangeDate) {
        this.lastSumbitChangeDate = lastSumbitChangeDate;
    }

    public String getLastApproveDate() {
        return lastApproveDate;
    }

    public void setLastApproveDate(String lastApproveDate) {
        this.lastApproveDate = lastApproveDate;
    }

    public String getMailingDistrictId() {
        return mailingDistrictId;
    }

    public void setMailingDistrictId(String mailingDistrictId) {
        this.mailingDistrictId = mailingDistrictId;
    }

    public String getMailingRegionId() {
        return mailingRegionId;
    }

    public void setMailingRegionId(String mailingRegionId) {
        this.mailingRegionId = mailingRegionId;
    }

    public boolean isShowMailingAddress() {
        return showMailingAddress;
    }

    public void setShowMailingAddress(boolean showMailingAddress) {
        this.showMailingAddress = showMailingAddress;
    }

    public void setMailingFlat(String mailingFlat) {
        this.mailingFlat = mailingFlat;
    }

    public void setMailingFloor(String mailingFloor) {
        this.mailingFloor = mailingFloor;
    }

    public void setMailingBlock(String mailingBlock) {
        this.mailingBlock = mailingBlock;
    }

    public void setMailingNameOfEstate(String mailingNameOfEstate) {
        this.mailingNameOfEstate = mailingNameOfEstate;
    }

    public void setMailingNameOfBuilding(String mailingNameOfBuilding) {
        this.mailingNameOfBuilding = mailingNameOfBuilding;
    }

    public void setMailingStreetNo(String mailingStreetNo) {
        this.mailingStreetNo = mailingStreetNo;
    }

    public void setMailingStreetName(String mailingStreetName) {
        this.mailingStreetName = mailingStreetName;
    }

    public void setMailingDistrict(String mailingDistrict) {
        this.mailingDistrict = mailingDistrict;
    }

    public void setMailingRegion(String mailingRegion) {
        this.mailingRegion = mailingRegion;
    }

    public void setMailingExtraAddress(String mailingExtraAddress) {
        this.mailingExtraAddress = mailingExtraAddress;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getMailingFlat() {
        return mailingFlat;
    }

    public String getMailingFloor() {
        return mailingFloor;
    }

    public String getMailingBlock() {
        return mailingBlock;
    }

    public String getMailingNameOfEstate() {
        return mailingNameOfEstate;
    }

    public String getMailingNameOfBuilding() {
        return mailingNameOfBuilding;
    }

    public String getMailingStreetNo() {
        return mailingStreetNo;
    }

    public String getMailingStreetName() {
        return mailingStreetName;
    }

    public String getMailingDistrict() {
        return mailingDistrict;
    }

    public String getMailingRegion() {
        return mailingRegion;
    }

    public String getMailingExtraAddress() {
        return mailingExtraAddress;
    }

    public boolean isCanEdit() {
        return canEdit;
    }
}
