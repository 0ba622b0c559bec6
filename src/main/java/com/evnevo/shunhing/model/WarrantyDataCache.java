/*
 * Caches the entries of one warranty record in a mutable, serializable bean: dealer and purchase
 * details, product references, an asset address, a mailing address, attachment ids and a list of
 * sub-model records. Many selections are kept in up to three forms (an id, a list index and
 * sometimes display text) as separate fields set one at a time. The class never keeps these forms
 * in step. Every getter returns its field and every setter replaces it without validation. Because
 * serialVersionUID is fixed at 1L, a cache serialized before fields are added still loads, with
 * the new fields at their defaults.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

public class WarrantyDataCache implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * warrantyId and identifierId read 0 until set, and nothing here distinguishes that from a
     * stored id of 0.
     */
    private int warrantyId;
    /**
     * A plain flag that reads false until set. No method here reads or changes it besides its own
     * accessors.
     */
    private boolean checked;
    private int identifierId;
    /**
     * dealerId, dealerIndex and dealer describe one choice in three forms. For example, calling
     * setDealerIndex(2) leaves dealerId and dealer unchanged, so reading dealer afterwards still
     * returns the earlier text until setDealer is called too.
     */
    private String dealerId;
    private int dealerIndex;
    private String dealer;
    /**
     * purchaseDate is free text with no parsing. price reads 0.0 until set, so an unset price
     * looks the same as a price of zero.
     */
    private String purchaseDate;
    private double price;
    /**
     * The brand pair and the product category pair below are separate ints that all start at 0.
     * Right after construction, an index of 0 looks like a choice of the first entry, so "unset"
     * cannot be told from "first entry" here.
     */
    private int erpBrandId;
    private int erpBrandIndex;
    private int erpProductCategoryId;
    private int erpProductCategoryIndex;
    /**
     * modelNo, modelNoId and modelNoName are three independent fields. Changing one leaves the
     * other two as they were.
     */
    private String modelNo;
    private int modelNoId;
    private String modelNoName;
    /**
     * serialNo, invoiceNo and cardNo are text stored as given. No format or length is enforced.
     */
    private String serialNo;
    private String invoiceNo;
    private String cardNo;

    //asset address
    private String assetRegionId;
    /**
     * The asset address keeps region and district only as string ids and int indexes. Unlike the
     * mailing address, it has no field for region or district display text.
     */
    private String assetNameOfEstate;
    private String assetBlock;
    private String assetNameOfBuilding;
    private String assetFlat;
    private String assetFloor;
    private String assetDistrictId;
    private String assetStreetNo;
    private String assetStreetName;
    /**
     * Changing the region does not reset the district. For example, after setAssetRegionIndex(3),
     * both assetDistrictIndex and assetDistrictId keep whatever the previous region left in them
     * until the caller sets them again.
     */
    private int assetRegionIndex;
    private int assetDistrictIndex;
    private String assetExtraAddress;

    //mailing address
    private String mailingRegionId;
    /**
     * The mailing fields mirror the asset fields one for one, and nothing copies between the two
     * groups. Filling in the asset address leaves every mailing field as it was.
     */
    private String mailingNameOfEstate;
    private String mailingBlock;
    private String mailingNameOfBuilding;
    private String mailingFlat;
    private String mailingFloor;
    private String mailingDistrictId;
    private String mailingStreetNo;
    private String mailingStreetName;
    private int mailingRegionIndex;
    /**
     * mailingRegion and mailingDistrict hold display text beside the matching id and index. Only
     * callers keep these three values per choice in step.
     */
    private String mailingRegion;
    private int mailingDistrictIndex;
    private String mailingDistrict;
    private String mailingExtraAddress;

    //extra
    private int productPhotoId;
    /**
     * The attachment ids are ints that read 0 until set, so 0 is what a never-set attachment
     * returns.
     */
    private int purchaseInvoiceId;
    private int guaranteeRegistrationCardId;

    /**
     * Stored and returned by reference, and null until set. Serializing this bean succeeds only
     * when the list implementation is serializable; SubModelNoList elements already are.
     */
    private List<SubModelNoList> subModelIdList;


    public int getErpBrandId() {
        return erpBrandId;
    }

    public void setErpBrandId(int erpBrandId) {
        this.erpBrandId = erpBrandId;
    }

    public int getErpProductCategoryId() {
        return erpProductCategoryId;
    }

    public void setErpProductCategoryId(int erpProductCategoryId) {
        this.erpProductCategoryId = erpProductCategoryId;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public List<SubModelNoList> getSubModelIdList() {
        return subModelIdList;
    }

    public void setSubModelIdList(List<SubModelNoList> subModelIdList) {
        this.subModelIdList = subModelIdList;
    }

    public String getModelNoName() {
        return modelNoName;
    }

    public void setModelNoName(String modelNoName) {
        this.modelNoName = modelNoName;
    }

    public int getModelNoId() {
        return modelNoId;
    }

    public void setModelNoId(int modelNoId) {
        this.modelNoId = modelNoId;
    }

    public String getAssetDistrictId() {
        return assetDistrictId;
    }

    public void setAssetDistrictId(String assetDistrictId) {
        this.assetDistrictId = assetDistrictId;
    }

    public String getAssetRegionId() {
        return assetRegionId;
    }

    public void setAssetRegionId(String assetRegionId) {
        this.assetRegionId = assetRegionId;
    }

    public int getIdentifierId() {
        return identifierId;
    }

    public void setIdentifierId(int identifierId) {
        this.identifierId = identifierId;
    }

    public int getErpBrandIndex() {
        return erpBrandIndex;
    }

    public void setErpBrandIndex(int erpBrandIndex) {
        this.erpBrandIndex = erpBrandIndex;
    }

    public int getErpProductCategoryIndex() {
        return erpProductCategoryIndex;
    }

    public void setErpProductCategoryIndex(int erpProductCategoryIndex) {
        this.erpProductCategoryIndex = erpProductCategoryIndex;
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

    /**
     * The boolean getter uses the is prefix, so JavaBeans-style tools expose it as a property
     * named checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    /**
     * The parameter name differs from the field; the value is written to assetNameOfEstate, and
     * setAssetNameOfBuilding likewise writes assetNameOfBuilding.
     */
    public void setAssetNameOfEstate(String assetEstate) {
        this.assetNameOfEstate = assetEstate;
    }

    public String getAssetNameOfBuilding() {
        return assetNameOfBuilding;
    }

    public void setAssetNameOfBuilding(String assetBuilding) {
        this.assetNameOfBuilding = assetBuilding;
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

    public int getAssetDistrictIndex() {
        return assetDistrictIndex;
    }

    public void setAssetDistrictIndex(int assetDistrictIndex) {
        this.assetDistrictIndex = assetDistrictIndex;
    }

    public int getAssetRegionIndex() {
        return assetRegionIndex;
    }

    public void setAssetRegionIndex(int assetRegionIndex) {
        this.assetRegionIndex = assetRegionIndex;
    }

    public String getAssetExtraAddress() {
        return assetExtraAddress;
    }

    public void setAssetExtraAddress(String assetExtraAddress) {
        this.assetExtraAddress = assetExtraAddress;
    }

    public String getMailingDistrict() {
        return mailingDistrict;
    }

    public void setMailingDistrict(String mailingDistrict) {
        this.mailingDistrict = mailingDistrict;
    }

    public String getMailingRegion() {
        return mailingRegion;
    }

    public void setMailingRegion(String mailingRegion) {
        this.mailingRegion = mailingRegion;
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

    /**
     * As with the asset setters, the value goes to mailingNameOfEstate, and the next setter writes
     * mailingNameOfBuilding.
     */
    public void setMailingNameOfEstate(String mailingEstate) {
        this.mailingNameOfEstate = mailingEstate;
    }

    public String getMailingNameOfBuilding() {
        return mailingNameOfBuilding;
    }

    public void setMailingNameOfBuilding(String mailingBuilding) {
        this.mailingNameOfBuilding = mailingBuilding;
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

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public int getDealerIndex() {
        return dealerIndex;
    }

    public void setDealerIndex(int dealerIndex) {
        this.dealerIndex = dealerIndex;
    }

    /**
     * Returns the double exactly as stored, with no rounding or currency scaling applied here.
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

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    /**
     * Static, so it returns the class constant 1L rather than anything per instance. Serialization
     * reads the private field directly, not this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
