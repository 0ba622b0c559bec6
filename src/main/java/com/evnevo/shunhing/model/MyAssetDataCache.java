/*
 * Serializable snapshot of one asset record. It holds its own id and the warranty, member, brand,
 * product category and model ids, the serial number, purchase date, dealer id, guarantee card
 * number and price. It also holds an address split into parts, with district and region as string
 * ids, ids for the purchase invoice, guarantee registration card and product photo, and a list of
 * SubModelNoList entries. Each setter stores its argument unchanged and each getter returns it,
 * with no validation or derived values.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

public class MyAssetDataCache implements Serializable {
    /**
     * Fixed at 1, so compatible changes such as an added field still let earlier serialized copies
     * load, the new field taking its default.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Int ids read as 0 until set; nothing here distinguishes 0 from a real id.
     */
    private int myAssetId;
    private int warrantyId;
    private int memberId;
    private int brandId;
    private int productCategoryId;
    private int modelNoId;
    private String serialNo;
    private String modelNoName;
    /**
     * Purchase date is held as unparsed text.
     */
    private String purchaseDate;
    /**
     * Unlike the int ids above, dealerId is a String, as are the district and region ids below;
     * compare them with equals.
     */
    private String dealerId;
    private String guaranteeRegistrationCardNo;
    /**
     * Binary floating point: a price such as 19.99 is stored as the nearest double, so sums of
     * prices can show small rounding differences.
     */
    private double price;
    private String assetFlat;
    private String assetFloor;
    private String assetBlock;
    private String assetNameOfEstate;
    private String assetNameOfBuilding;
    private String assetStreetNo;
    private String assetStreetName;
    private String assetDistrictId;
    private String assetRegionId;
    /**
     * Free-text remainder of the asset address.
     */
    private String assetExtraAddress;
    private int purchaseInvoiceId;
    private int guaranteeRegistrationCardId;
    private int productPhotoId;
    /**
     * Serializing an instance writes this list too, which needs the list and each SubModelNoList
     * element to be serializable, or writeObject throws NotSerializableException.
     */
    private List<SubModelNoList> subModelNoList;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setMyAssetId(int myAssetId) {
        this.myAssetId = myAssetId;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setModelNoId(int modelNoId) {
        this.modelNoId = modelNoId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setModelNoName(String modelNoName) {
        this.modelNoName = modelNoName;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setGuaranteeRegistrationCardNo(String guaranteeRegistrationCardNo) {
        this.guaranteeRegistrationCardNo = guaranteeRegistrationCardNo;
    }

    public void setAssetFlat(String assetFlat) {
        this.assetFlat = assetFlat;
    }

    public void setAssetFloor(String assetFloor) {
        this.assetFloor = assetFloor;
    }

    public void setAssetBlock(String assetBlock) {
        this.assetBlock = assetBlock;
    }

    public void setAssetNameOfEstate(String assetNameOfEstate) {
        this.assetNameOfEstate = assetNameOfEstate;
    }

    public void setAssetNameOfBuilding(String assetNameOfBuilding) {
        this.assetNameOfBuilding = assetNameOfBuilding;
    }

    public void setAssetStreetNo(String assetStreetNo) {
        this.assetStreetNo = assetStreetNo;
    }

    public void setAssetStreetName(String assetStreetName) {
        this.assetStreetName = assetStreetName;
    }

    public void setAssetDistrictId(String assetDistrictId) {
        this.assetDistrictId = assetDistrictId;
    }

    public void setAssetRegionId(String assetRegionId) {
        this.assetRegionId = assetRegionId;
    }

    public void setAssetExtraAddress(String assetExtraAddress) {
        this.assetExtraAddress = assetExtraAddress;
    }

    public void setPurchaseInvoiceId(int purchaseInvoiceId) {
        this.purchaseInvoiceId = purchaseInvoiceId;
    }

    public void setGuaranteeRegistrationCardId(int guaranteeRegistrationCardId) {
        this.guaranteeRegistrationCardId = guaranteeRegistrationCardId;
    }

    public void setProductPhotoId(int productPhotoId) {
        this.productPhotoId = productPhotoId;
    }

    /**
     * Held by reference: this stores the caller's list and getSubModelNoList returns that same
     * object, so changes through either side are seen by both; it stays null until set.
     */
    public void setSubModelNoList(List<SubModelNoList> subModelNoList) {
        this.subModelNoList = subModelNoList;
    }

    public int getMyAssetId() {
        return myAssetId;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public int getModelNoId() {
        return modelNoId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getModelNoName() {
        return modelNoName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getGuaranteeRegistrationCardNo() {
        return guaranteeRegistrationCardNo;
    }

    public String getAssetFlat() {
        return assetFlat;
    }

    public String getAssetFloor() {
        return assetFloor;
    }

    public String getAssetBlock() {
        return assetBlock;
    }

    public String getAssetNameOfEstate() {
        return assetNameOfEstate;
    }

    public String getAssetNameOfBuilding() {
        return assetNameOfBuilding;
    }

    public String getAssetStreetNo() {
        return assetStreetNo;
    }

    public String getAssetStreetName() {
        return assetStreetName;
    }

    public String getAssetDistrictId() {
        return assetDistrictId;
    }

    public String getAssetRegionId() {
        return assetRegionId;
    }

    public String getAssetExtraAddress() {
        return assetExtraAddress;
    }

    public int getPurchaseInvoiceId() {
        return purchaseInvoiceId;
    }

    public int getGuaranteeRegistrationCardId() {
        return guaranteeRegistrationCardId;
    }

    public int getProductPhotoId() {
        return productPhotoId;
    }

    public List<SubModelNoList> getSubModelNoList() {
        return subModelNoList;
    }

}
