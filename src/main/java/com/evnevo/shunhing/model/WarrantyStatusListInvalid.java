/*
 * Holds one warranty record as a serializable data bean: the product (brand, category, model,
 * serial number), the installation address, purchase and dealer details, the ids and types of
 * three attached documents, warranty terms, and a list of sub-model entries. Each field is private
 * and is reached only through a plain getter and setter pair. No accessor validates, converts or
 * derives anything, so a caller reads back exactly what was set, and any field never set keeps its
 * Java default.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class implements Serializable, Java serialization of an instance also covers the
 * list field, so the list implementation and every SubModelNoList entry in it must be serializable
 * too or serialization throws NotSerializableException.
 */
public class WarrantyStatusListInvalid implements Serializable {
    /**
     * Deserializing data written with a different serialVersionUID fails with
     * InvalidClassException, so changing this value makes instances serialized with the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Int ids such as this one start at 0 on a new instance, so an id of 0 looks the same as an id
     * that was never set.
     */
    private int warrantyId;
    private int brandId;
    private String brand;
    private int productCategoryId;
    private String productCategory;
    private int modelNoId;
    private String modelNo;
    private String serialNo;
    private String assetFlat;
    private String assetFloor;
    private String assetBlock;
    private String assetNameOfEstate;
    private String assetNameOfBuilding;
    private String assetStreetNo;
    private String assetStreetName;
    /**
     * District and region ids are Strings here, while the brand, category and model ids above are
     * ints, so callers cannot treat every id in the record as one type.
     */
    private String assetDistrictId;
    private String assetDistrict;
    private String assetRegionId;
    private String assetRegion;
    private String assetExtraAddress;
    /**
     * The purchase date is kept as unparsed text; no format is checked, so any string a caller
     * sets is returned unchanged.
     */
    private String purchaseDate;
    private String dealer;
    private String dealerId;
    /**
     * Price is a primitive double and reads as 0.0 until setPrice is called.
     */
    private double price;
    private String invoiceNo;
    private String guaranteeRegistrationCardNo;
    /**
     * The three document ids pair with the type strings below: purchaseInvoiceId with
     * purchaseInvoiceType, guaranteeRegistrationCardId with guaranteeRegistrationCardType, and
     * productPhotoId with productPhotoType. Each id starts at 0 and each type starts as null.
     */
    private int purchaseInvoiceId;
    private int guaranteeRegistrationCardId;
    private int productPhotoId;
    private String purchaseInvoiceType;
    private String guaranteeRegistrationCardType;
    private String productPhotoType;
    /**
     * The three warranty-term values are free text and stay null until set.
     */
    private String maintenanceRenewal;
    private String warrantyType;
    private String warrantyPeriod;
    /**
     * Stays null until setSubModelNoList is called, because no empty list is created by default;
     * callers must check for null before iterating.
     */
    private List<SubModelNoList> subModelNoList;

    public int getWarrantyId() {
        return warrantyId;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public String getMaintenanceRenewal() {
        return maintenanceRenewal;
    }

    public void setMaintenanceRenewal(String maintenanceRenewal) {
        this.maintenanceRenewal = maintenanceRenewal;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public void setWarrantyType(String warrantyType) {
        this.warrantyType = warrantyType;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    /**
     * Setters store their argument with no range or null check. For example, setBrandId(-1) makes
     * getBrandId() return -1, and setBrand(null) makes getBrand() return null.
     */
    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setModelNoId(int modelNoId) {
        this.modelNoId = modelNoId;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public void setAssetDistrict(String assetDistrict) {
        this.assetDistrict = assetDistrict;
    }

    public void setAssetRegionId(String assetRegionId) {
        this.assetRegionId = assetRegionId;
    }

    public void setAssetRegion(String assetRegion) {
        this.assetRegion = assetRegion;
    }

    public void setAssetExtraAddress(String assetExtraAddress) {
        this.assetExtraAddress = assetExtraAddress;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setGuaranteeRegistrationCardNo(String guaranteeRegistrationCardNo) {
        this.guaranteeRegistrationCardNo = guaranteeRegistrationCardNo;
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

    public void setPurchaseInvoiceType(String purchaseInvoiceType) {
        this.purchaseInvoiceType = purchaseInvoiceType;
    }

    public void setGuaranteeRegistrationCardType(String guaranteeRegistrationCardType) {
        this.guaranteeRegistrationCardType = guaranteeRegistrationCardType;
    }

    public void setProductPhotoType(String productPhotoType) {
        this.productPhotoType = productPhotoType;
    }

    /**
     * Getters return the field as stored, so an unset String reads as null and an unset int reads
     * as 0.
     */
    public int getBrandId() {
        return brandId;
    }

    public String getBrand() {
        return brand;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public int getModelNoId() {
        return modelNoId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getSerialNo() {
        return serialNo;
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

    public String getAssetDistrict() {
        return assetDistrict;
    }

    public String getAssetRegionId() {
        return assetRegionId;
    }

    public String getAssetRegion() {
        return assetRegion;
    }

    public String getAssetExtraAddress() {
        return assetExtraAddress;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getDealer() {
        return dealer;
    }

    public String getDealerId() {
        return dealerId;
    }

    /**
     * Returns 0.0 when no price was ever set, which cannot be told apart from a price set to zero.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getGuaranteeRegistrationCardNo() {
        return guaranteeRegistrationCardNo;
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

    public String getPurchaseInvoiceType() {
        return purchaseInvoiceType;
    }

    public String getGuaranteeRegistrationCardType() {
        return guaranteeRegistrationCardType;
    }

    public String getProductPhotoType() {
        return productPhotoType;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to the returned list
     * shows up in this object.
     */
    public List<SubModelNoList> getSubModelNoList() {
        return subModelNoList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits the caller makes to
     * that list also appear here; passing null clears the field.
     */
    public void setSubModelNoList(List<SubModelNoList> subModelNoList) {
        this.subModelNoList = subModelNoList;
    }
}
