/*
 * Holds the detail of one asset as a serializable set of private fields with plain get/set
 * accessors and no logic, so whatever fills an instance decides every value and nothing is checked
 * or derived. Most ids are int, but dealer, district, region and warranty status ids are String,
 * and the address exists both as one string and as separate parts. A few fields are reachable
 * through two accessor pairs that read and write the same field, so a write through either name is
 * seen through the other. Unset ints read 0, flags false, and strings and the list null.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class's members; adding, removing or retyping a member changes that value and stops instances
 * serialized before the change from being read back.
 */
public class MyAssetDetailBean implements Serializable {
    /**
     * As with every int id here, 0 is both the value before any setter runs and a possible
     * explicit value, so callers cannot tell the two apart.
     */
    private int myAssetId;
    /**
     * The accessors for this flag drop the is prefix (isExpire, setExpire), so under JavaBeans
     * naming its property is expire; it has no second isIs pair, unlike isRecipe and isEManual.
     */
    private boolean isExpire;
    /**
     * Besides isRecipe/setRecipe this flag has isIsRecipe/setIsRecipe, so it is exposed as both
     * property recipe and property isRecipe, backed by this one field.
     */
    private boolean isRecipe;
    /**
     * Exposed as property EManual through isEManual/setEManual and as isEManual through
     * isIsEManual/setIsEManual; both pairs share this field.
     */
    private boolean isEManual;
    /**
     * Reads 0 until set, whichever of its two accessor pairs is used to set it.
     */
    private int eManualId;
    private int memberId;
    private int warrantyId;
    private int brandId;
    private String brand;
    /**
     * A whole int, so no fractional amount fits; 0 when unset.
     */
    private int price;
    private String assetType;
    private int productCategoryId;
    private String productCategory;
    private int modelNoId;
    private String modelNo;
    private String serialNo;
    private String equipmentNo;
    /**
     * Dates are plain strings that are never parsed or format-checked here, so any comparison or
     * sorting on them depends on the format the setter was given.
     */
    private String warrantyExpireOn;
    private String purchaseDate;
    /**
     * Unlike brandId and the other int ids, this id is a String, so its absent value is null
     * rather than 0; warrantyStatusId, assetDistrictId and assetRegionId follow the same pattern.
     */
    private String dealerId;
    private String dealer;
    private String invoiceNo;
    private String approvedDate;
    private String warrantyType;
    private String warrantyPeriod;
    private String warrantyStatus;
    private String warrantyStatusId;
    /**
     * fullRemark and remark are independent; neither setter fills or trims the other.
     */
    private String fullRemark;
    private String remark;
    private int purchaseInvoiceId;
    private int guaranteeRegistrationCardId;
    private int productPhotoId;

    /**
     * This single string and the asset parts below are stored apart, so setting the parts does not
     * rebuild address and setting address does not split it.
     */
    private String address;
    private String assetFlat;
    private String assetFloor;
    private String assetBlock;
    private String assetNameOfEstate;
    private String assetNameOfBuilding;
    private String assetStreetNo;
    private String assetStreetName;
    private String assetDistrict;
    /**
     * The district name and its id are kept side by side with no check that they match;
     * assetRegion and assetRegionId are the same.
     */
    private String assetDistrictId;
    private String assetRegion;
    private String assetRegionId;
    private String assetExtraAddress;

    /**
     * Separate from the int guaranteeRegistrationCardId; no accessor of one touches the other.
     */
    private String guaranteeRegistrationCardNo;

    /**
     * Held by reference exactly as passed to the setter, and null until then.
     */
    private List<SubModelNoList> subModelNoList;

    /**
     * Five fixed slots, kept apart from subModelNoList; nothing here keeps them in step with that
     * list, and there is no slot beyond the fifth.
     */
    private String subEquipment1No;
    private String subEquipment2No;
    private String subEquipment3No;
    private String subEquipment4No;
    private String subEquipment5No;

    /**
     * With a lower-case e after get this pair maps to JavaBeans property eManualId, while
     * getEManualId/setEManualId map to EManualId; both read and write the same field.
     */
    public int geteManualId() {
        return eManualId;
    }

    /**
     * Writes the same field as setEManualId, so whichever of the two runs last decides the value.
     */
    public void seteManualId(int eManualId) {
        this.eManualId = eManualId;
    }

    public boolean isEManual() {
        return isEManual;
    }

    public void setEManual(boolean EManual) {
        isEManual = EManual;
    }

    public boolean isRecipe() {
        return isRecipe;
    }

    public void setRecipe(boolean recipe) {
        isRecipe = recipe;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public int getMyAssetId() {
        return myAssetId;
    }

    public void setMyAssetId(int myAssetId) {
        this.myAssetId = myAssetId;
    }

    public int getEManualId() {
        return eManualId;
    }

    public void setEManualId(int eManualId) {
        this.eManualId = eManualId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public int getModelNoId() {
        return modelNoId;
    }

    public void setModelNoId(int modelNoId) {
        this.modelNoId = modelNoId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getWarrantyExpireOn() {
        return warrantyExpireOn;
    }

    public void setWarrantyExpireOn(String warrantyExpireOn) {
        this.warrantyExpireOn = warrantyExpireOn;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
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

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getWarrantyStatusId() {
        return warrantyStatusId;
    }

    public void setWarrantyStatusId(String warrantyStatusId) {
        this.warrantyStatusId = warrantyStatusId;
    }

    public String getFullRemark() {
        return fullRemark;
    }

    public void setFullRemark(String fullRemark) {
        this.fullRemark = fullRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPurchaseInvoiceId() {
        return purchaseInvoiceId;
    }

    public void setPurchaseInvoiceId(int purchaseInvoiceId) {
        this.purchaseInvoiceId = purchaseInvoiceId;
    }

    public int getGuaranteeRegistrationCardId() {
        return guaranteeRegistrationCardId;
    }

    public void setGuaranteeRegistrationCardId(int guaranteeRegistrationCardId) {
        this.guaranteeRegistrationCardId = guaranteeRegistrationCardId;
    }

    public int getProductPhotoId() {
        return productPhotoId;
    }

    public void setProductPhotoId(int productPhotoId) {
        this.productPhotoId = productPhotoId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssetFlat() {
        return assetFlat;
    }

    public void setAssetFlat(String assetFlat) {
        this.assetFlat = assetFlat;
    }

    public String getAssetFloor() {
        return assetFloor;
    }

    public void setAssetFloor(String assetFloor) {
        this.assetFloor = assetFloor;
    }

    public String getAssetBlock() {
        return assetBlock;
    }

    public void setAssetBlock(String assetBlock) {
        this.assetBlock = assetBlock;
    }

    public String getAssetNameOfEstate() {
        return assetNameOfEstate;
    }

    public void setAssetNameOfEstate(String assetNameOfEstate) {
        this.assetNameOfEstate = assetNameOfEstate;
    }

    public String getAssetNameOfBuilding() {
        return assetNameOfBuilding;
    }

    public void setAssetNameOfBuilding(String assetNameOfBuilding) {
        this.assetNameOfBuilding = assetNameOfBuilding;
    }

    public String getAssetStreetNo() {
        return assetStreetNo;
    }

    public void setAssetStreetNo(String assetStreetNo) {
        this.assetStreetNo = assetStreetNo;
    }

    public String getAssetStreetName() {
        return assetStreetName;
    }

    public void setAssetStreetName(String assetStreetName) {
        this.assetStreetName = assetStreetName;
    }

    public String getAssetDistrict() {
        return assetDistrict;
    }

    public void setAssetDistrict(String assetDistrict) {
        this.assetDistrict = assetDistrict;
    }

    public String getAssetDistrictId() {
        return assetDistrictId;
    }

    public void setAssetDistrictId(String assetDistrictId) {
        this.assetDistrictId = assetDistrictId;
    }

    public String getAssetRegion() {
        return assetRegion;
    }

    public void setAssetRegion(String assetRegion) {
        this.assetRegion = assetRegion;
    }

    public String getAssetRegionId() {
        return assetRegionId;
    }

    public void setAssetRegionId(String assetRegionId) {
        this.assetRegionId = assetRegionId;
    }

    public String getAssetExtraAddress() {
        return assetExtraAddress;
    }

    public void setAssetExtraAddress(String assetExtraAddress) {
        this.assetExtraAddress = assetExtraAddress;
    }

    public String getGuaranteeRegistrationCardNo() {
        return guaranteeRegistrationCardNo;
    }

    public void setGuaranteeRegistrationCardNo(String guaranteeRegistrationCardNo) {
        this.guaranteeRegistrationCardNo = guaranteeRegistrationCardNo;
    }

    public String getSubEquipment1No() {
        return subEquipment1No;
    }

    public void setSubEquipment1No(String subEquipment1No) {
        this.subEquipment1No = subEquipment1No;
    }

    public String getSubEquipment2No() {
        return subEquipment2No;
    }

    public void setSubEquipment2No(String subEquipment2No) {
        this.subEquipment2No = subEquipment2No;
    }

    public String getSubEquipment3No() {
        return subEquipment3No;
    }

    public void setSubEquipment3No(String subEquipment3No) {
        this.subEquipment3No = subEquipment3No;
    }

    public String getSubEquipment4No() {
        return subEquipment4No;
    }

    public void setSubEquipment4No(String subEquipment4No) {
        this.subEquipment4No = subEquipment4No;
    }

    public String getSubEquipment5No() {
        return subEquipment5No;
    }

    public void setSubEquipment5No(String subEquipment5No) {
        this.subEquipment5No = subEquipment5No;
    }

    /**
     * Second getter for the isEManual field; its name yields property isEManual, the field's own
     * name, while isEManual() yields EManual, and both return the same value.
     */
    public boolean isIsEManual() {
        return isEManual;
    }

    /**
     * Overwrites whatever setEManual stored, as both assign the one field.
     */
    public void setIsEManual(boolean EManual) {
        isEManual = EManual;
    }

    /**
     * Returns the same field as isRecipe(); only the derived property name, isRecipe instead of
     * recipe, differs.
     */
    public boolean isIsRecipe() {
        return isRecipe;
    }

    public void setIsRecipe(boolean recipe) {
        isRecipe = recipe;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set; edits through
     * the result change this object.
     */
    public List<SubModelNoList> getSubModelNoList() {
        return subModelNoList;
    }

    /**
     * Keeps the caller's list instead of copying it, so later changes the caller makes to that
     * list show through the getter.
     */
    public void setSubModelNoList(List<SubModelNoList> subModelNoList) {
        this.subModelNoList = subModelNoList;
    }
}
