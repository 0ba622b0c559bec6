/*
 * Caches the parts of a mailing address as a Serializable bean. Flat, floor, block, estate,
 * building, street number and name, and an extra line are Strings, while district and region are
 * held as int indexes. Accessors store and return values unchanged, and no field depends on
 * another.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

public class WarrantyMailingAddressDataCache implements Serializable {

    private String mailingFlat;
    private String mailingFloor;
    private String mailingBlock;
    private String mailingNameOfEstate;
    private String mailingNameOfBuilding;
    private String mailingStreetNo;
    private String mailingStreetName;
    /**
     * District and region are plain ints with no range check. Both default to 0, so an unset index
     * reads the same as a stored 0.
     */
    private int mailingDistrictIndex;
    private int mailingRegionIndex;
    private String mailingExtraAddress;
    /**
     * Fixed at 1L, so Java serialization accepts streams written by any edit of this class. On
     * reading, fields added since are left at their defaults and fields since removed are ignored.
     */
    private static final long serialVersionUID = 1L;

    public String getMailingFlat() {
        return mailingFlat;
    }

    public void setMailingFlat(String mailingFlat) {
        this.mailingFlat = mailingFlat;
    }

    public String getMailingFloor() {
        return mailingFloor;
    }

    public void setMailingFloor(String mailingFloor) {
        this.mailingFloor = mailingFloor;
    }

    public String getMailingBlock() {
        return mailingBlock;
    }

    public void setMailingBlock(String mailingBlock) {
        this.mailingBlock = mailingBlock;
    }

    public String getMailingNameOfEstate() {
        return mailingNameOfEstate;
    }

    public void setMailingNameOfEstate(String mailingNameOfEstate) {
        this.mailingNameOfEstate = mailingNameOfEstate;
    }

    public String getMailingNameOfBuilding() {
        return mailingNameOfBuilding;
    }

    public void setMailingNameOfBuilding(String mailingNameOfBuilding) {
        this.mailingNameOfBuilding = mailingNameOfBuilding;
    }

    public String getMailingStreetNo() {
        return mailingStreetNo;
    }

    public void setMailingStreetNo(String mailingStreetNo) {
        this.mailingStreetNo = mailingStreetNo;
    }

    public String getMailingStreetName() {
        return mailingStreetName;
    }

    public void setMailingStreetName(String mailingStreetName) {
        this.mailingStreetName = mailingStreetName;
    }

    public int getMailingDistrictIndex() {
        return mailingDistrictIndex;
    }

    public void setMailingDistrictIndex(int mailingDistrictIndex) {
        this.mailingDistrictIndex = mailingDistrictIndex;
    }

    public int getMailingRegionIndex() {
        return mailingRegionIndex;
    }

    public void setMailingRegionIndex(int mailingRegionIndex) {
        this.mailingRegionIndex = mailingRegionIndex;
    }

    public String getMailingExtraAddress() {
        return mailingExtraAddress;
    }

    public void setMailingExtraAddress(String mailingExtraAddress) {
        this.mailingExtraAddress = mailingExtraAddress;
    }

    /**
     * Static, so it can be read without an instance; it returns the constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
