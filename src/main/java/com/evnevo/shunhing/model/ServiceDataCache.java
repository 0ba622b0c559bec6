/*
 * Gathers in one serializable object a member's contact fields, product and asset ids, service
 * address parts, service type, free text and two nested lists: file entries that carry only an int
 * id, and preferred booking entries that carry a date and a range string. Every method only
 * assigns or returns one field, so nothing is validated, defaulted or derived. The outer class and
 * both nested classes fix serialVersionUID at 1L, which keeps older serialized instances readable
 * after members change as far as Java's serialization compatibility rules allow.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDataCache implements Serializable {

    /**
     * Because the id stays 1L, a field added later is left at its default value when an older
     * instance is read back; changing this number makes such older data unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int serviceId;

    private String devicesId;

    private int memberId;

    private String title;

    private String firstName;

    private String lastName;

    private String email;

    private String mobileCode;

    private String mobileNo;

    /**
     * Spelled cusomterNo, and so are its accessors getCusomterNo and setCusomterNo, so the
     * JavaBeans property name carries that spelling too.
     */
    private String cusomterNo;

    /**
     * Only ids are kept for brand, category and model, plus modelNoName; there are no brand or
     * category names as in MyAssetDetailBean.
     */
    private int brandId;

    private int productCategoryId;

    private int modelNoId;

    private String modelNoName;

    private String serialNo;

    private String purchaseDate;

    private int myAssetId;

    private int warrantyId;

    /**
     * Service address parts with no combined address string; district and region are held only as
     * String ids, so null means unset.
     */
    private String serviceFlat;

    private String serviceFloor;

    private String serviceBlock;

    private String serviceNameOfEstate;

    private String serviceNameOfBuilding;

    private String serviceStreetNo;

    private String serviceStreetName;

    private String serviceDistrictId;

    private String serviceRegionId;

    private String serviceExtraAddress;

    private int serviceTypeId;

    /**
     * Spelled symtoms in the field and its accessors alike, so the derived property name is
     * symtoms.
     */
    private String symtoms;

    private String remark;

    private String promotionCode;

    /**
     * Its accessors are isIsSuggestBookingDate and setIsSuggestBookingDate, so under JavaBeans
     * naming the property is isSuggestBookingDate, matching the field, whereas the is-prefixed
     * flags of MyAssetDetailBean are mainly exposed without the prefix.
     */
    private boolean isSuggestBookingDate;

    private String statusId;

    /**
     * Both lists are stored by reference as passed to their setters and are null until set, so
     * code that iterates them needs a null check first.
     */
    private List<FileStoresEntity> fileStores;

    /**
     * The outer list and the nested entry's String field share the name preferredBookingDate:
     * getPreferredBookingDate() here returns the list, while on PreferredBookingDateEntity it
     * returns one date string.
     */
    private List<PreferredBookingDateEntity> preferredBookingDate;

    /**
     * Carries only an int id, 0 until set; it is Serializable with its own fixed id so that
     * serializing the outer object does not fail on the elements held in fileStores.
     */
    public static class FileStoresEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private int id;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }


    /**
     * Pairs a date string with a range string; neither is parsed or checked against the other, and
     * it too is Serializable so the outer list can be written out with it.
     */
    public static class PreferredBookingDateEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String preferredBookingDate;

        private String preferredBookingRange;

        public void setPreferredBookingDate(String preferredBookingDate) {
            this.preferredBookingDate = preferredBookingDate;
        }

        public void setPreferredBookingRange(String preferredBookingRange) {
            this.preferredBookingRange = preferredBookingRange;
        }

        public String getPreferredBookingDate() {
            return preferredBookingDate;
        }

        public String getPreferredBookingRange() {
            return preferredBookingRange;
        }
    }

    /**
     * Setters come first and getters after, apart from myAssetId whose pair sits together among
     * the setters; each one only assigns or returns its field.
     */
    public void setServiceId(int serviceId) {
         this.serviceId = serviceId;
     }

    public void setDevicesId(String devicesId) {
         this.devicesId = devicesId;
     }

    public void setMemberId(int memberId) {
         this.memberId = memberId;
     }

    public void setTitle(String title) {
         this.title = title;
     }

    public void setFirstName(String firstName) {
         this.firstName = firstName;
     }

    public void setLastName(String lastName) {
         this.lastName = lastName;
     }

    public void setEmail(String email) {
         this.email = email;
     }

    public void setMobileCode(String mobileCode) {
         this.mobileCode = mobileCode;
     }

    public void setMobileNo(String mobileNo) {
         this.mobileNo = mobileNo;
     }

    public void setCusomterNo(String cusomterNo) {
         this.cusomterNo = cusomterNo;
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

    public void setModelNoName(String modelNoName) {
         this.modelNoName = modelNoName;
     }

    public void setSerialNo(String serialNo) {
         this.serialNo = serialNo;
     }

    public void setPurchaseDate(String purchaseDate) {
         this.purchaseDate = purchaseDate;
     }

    public int getMyAssetId() {
        return myAssetId;
    }

    public void setMyAssetId(int myAssetId) {
        this.myAssetId = myAssetId;
    }

    public void setWarrantyId(int warrantyId) {
         this.warrantyId = warrantyId;
     }

    public void setServiceFlat(String serviceFlat) {
         this.serviceFlat = serviceFlat;
     }

    public void setServiceFloor(String serviceFloor) {
         this.serviceFloor = serviceFloor;
     }

    public void setServiceBlock(String serviceBlock) {
         this.serviceBlock = serviceBlock;
     }

    public void setServiceNameOfEstate(String serviceNameOfEstate) {
         this.serviceNameOfEstate = serviceNameOfEstate;
     }

    public void setServiceNameOfBuilding(String serviceNameOfBuilding) {
         this.serviceNameOfBuilding = serviceNameOfBuilding;
     }

    public void setServiceStreetNo(String serviceStreetNo) {
         this.serviceStreetNo = serviceStreetNo;
     }

    public void setServiceStreetName(String serviceStreetName) {
         this.serviceStreetName = serviceStreetName;
     }

    public void setServiceDistrictId(String serviceDistrictId) {
         this.serviceDistrictId = serviceDistrictId;
     }

    public void setServiceRegionId(String serviceRegionId) {
         this.serviceRegionId = serviceRegionId;
     }

    public void setServiceExtraAddress(String serviceExtraAddress) {
         this.serviceExtraAddress = serviceExtraAddress;
     }

    public void setServiceTypeId(int serviceTypeId) {
         this.serviceTypeId = serviceTypeId;
     }

    public void setSymtoms(String symtoms) {
         this.symtoms = symtoms;
     }

    public void setRemark(String remark) {
         this.remark = remark;
     }

    public void setPromotionCode(String promotionCode) {
         this.promotionCode = promotionCode;
     }

    public void setIsSuggestBookingDate(boolean isSuggestBookingDate) {
         this.isSuggestBookingDate = isSuggestBookingDate;
     }

    public void setStatusId(String statusId) {
         this.statusId = statusId;
     }

    public void setFileStores(List<FileStoresEntity> fileStores) {
         this.fileStores = fileStores;
     }

    /**
     * Takes the whole list of entries, not one date, despite the singular name.
     */
    public void setPreferredBookingDate(List<PreferredBookingDateEntity> preferredBookingDate) {
         this.preferredBookingDate = preferredBookingDate;
     }

    public int getServiceId() {
         return serviceId;
     }

    public String getDevicesId() {
         return devicesId;
     }

    public int getMemberId() {
         return memberId;
     }

    public String getTitle() {
         return title;
     }

    public String getFirstName() {
         return firstName;
     }

    public String getLastName() {
         return lastName;
     }

    public String getEmail() {
         return email;
     }

    public String getMobileCode() {
         return mobileCode;
     }

    public String getMobileNo() {
         return mobileNo;
     }

    public String getCusomterNo() {
         return cusomterNo;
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

    public String getModelNoName() {
         return modelNoName;
     }

    public String getSerialNo() {
         return serialNo;
     }

    public String getPurchaseDate() {
         return purchaseDate;
     }

    public int getWarrantyId() {
         return warrantyId;
     }

    public String getServiceFlat() {
         return serviceFlat;
     }

    public String getServiceFloor() {
         return serviceFloor;
     }

    public String getServiceBlock() {
         return serviceBlock;
     }

    public String getServiceNameOfEstate() {
         return serviceNameOfEstate;
     }

    public String getServiceNameOfBuilding() {
         return serviceNameOfBuilding;
     }

    public String getServiceStreetNo() {
         return serviceStreetNo;
     }

    public String getServiceStreetName() {
         return serviceStreetName;
     }

    public String getServiceDistrictId() {
         return serviceDistrictId;
     }

    public String getServiceRegionId() {
         return serviceRegionId;
     }

    public String getServiceExtraAddress() {
         return serviceExtraAddress;
     }

    public int getServiceTypeId() {
         return serviceTypeId;
     }

    public String getSymtoms() {
         return symtoms;
     }

    public String getRemark() {
         return remark;
     }

    public String getPromotionCode() {
         return promotionCode;
     }

    /**
     * Returns false when the flag was never set, the same as an explicit false.
     */
    public boolean isIsSuggestBookingDate() {
         return isSuggestBookingDate;
     }

    public String getStatusId() {
         return statusId;
     }

    /**
     * Hands back the stored list itself, not a copy, so changes through it alter this object.
     */
    public List<FileStoresEntity> getFileStores() {
         return fileStores;
     }

    public List<PreferredBookingDateEntity> getPreferredBookingDate() {
         return preferredBookingDate;
     }
}
