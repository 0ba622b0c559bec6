/*
 * Holds the summary of one asset as a serializable set of private fields with plain get/set pairs
 * and no logic. It shares many ids and names with MyAssetDetailBean but adds modelNoName and
 * warrantyPeriodEndDate and has no flags, address or dealer fields; nothing here converts between
 * the two classes.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the members and
 * any member change stops older serialized instances from being read back.
 */
public class MyAssetListVo implements Serializable {
    /**
     * Int ids read 0 until set, the same as an explicit 0.
     */
    private int myAssetId;

    private int memberId;

    private int warrantyId;

    private int brandId;

    private String brand;

    private int productCategoryId;

    private String productCategory;

    private int modelNoId;

    private String modelNo;

    /**
     * Kept beside modelNo with no link between them; setting one leaves the other as it was.
     */
    private String modelNoName;

    private String assetType;

    private int productPhotoId;

    /**
     * warrantyExpireOn and warrantyPeriodEndDate are separate strings, neither derived from nor
     * checked against the other, and neither is parsed.
     */
    private String warrantyExpireOn;

    private String warrantyPeriodEndDate;

    public int getMyAssetId() {
        return myAssetId;
    }

    public void setMyAssetId(int myAssetId) {
        this.myAssetId = myAssetId;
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

    public String getModelNoName() {
        return modelNoName;
    }

    public void setModelNoName(String modelNoName) {
        this.modelNoName = modelNoName;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public int getProductPhotoId() {
        return productPhotoId;
    }

    public void setProductPhotoId(int productPhotoId) {
        this.productPhotoId = productPhotoId;
    }

    public String getWarrantyExpireOn() {
        return warrantyExpireOn;
    }

    public void setWarrantyExpireOn(String warrantyExpireOn) {
        this.warrantyExpireOn = warrantyExpireOn;
    }

    public String getWarrantyPeriodEndDate() {
        return warrantyPeriodEndDate;
    }

    public void setWarrantyPeriodEndDate(String warrantyPeriodEndDate) {
        this.warrantyPeriodEndDate = warrantyPeriodEndDate;
    }

}
