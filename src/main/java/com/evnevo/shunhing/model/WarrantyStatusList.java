/*
 * Holds the status data for one warranty as a mutable bean. It covers identity and product fields,
 * status text, renewal price and periods, payment method and validity, remarks and an expiry flag.
 * Each setter stores its argument and each getter returns it without checks, so values may be set
 * in any order and unset Strings stay null.
 */
package com.evnevo.shunhing.model;

public class WarrantyStatusList {
    private int warrantyId;
    private String dataOfRegistration;
    private String brand;
    private String productCategory;
    private String modelNo;
    private String status;
    /**
     * Renewal price and all period and date fields are Strings, kept exactly as given and never
     * parsed here.
     */
    private String renewalPrice;
    private String newWarrantyPeriod;
    private String paymentMethod;
    private String paymentValidTo;
    /**
     * extersionWarrantyPeriod and currentWarrantyPeriod are independent of newWarrantyPeriod; none
     * is computed from another. The field and its accessors share the extersion spelling, which
     * any name-based mapping must use.
     */
    private String extersionWarrantyPeriod;
    private String currentWarrantyPeriod;
    private String statusType;
    /**
     * Defaults to false. The field is named isExpire, but its accessors isExpire and setExpire
     * describe a property called expire under JavaBeans naming. Field-based and accessor-based
     * mapping therefore see different names.
     */
    private boolean isExpire;
    /**
     * remark and fullRemark are separate; setting one leaves the other unchanged.
     */
    private String remark;
    private String fullRemark;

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

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public void setDataOfRegistration(String dataOfRegistration) {
        this.dataOfRegistration = dataOfRegistration;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRenewalPrice(String renewalPrice) {
        this.renewalPrice = renewalPrice;
    }

    public void setNewWarrantyPeriod(String newWarrantyPeriod) {
        this.newWarrantyPeriod = newWarrantyPeriod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentValidTo(String paymentValidTo) {
        this.paymentValidTo = paymentValidTo;
    }

    public void setExtersionWarrantyPeriod(String extersionWarrantyPeriod) {
        this.extersionWarrantyPeriod = extersionWarrantyPeriod;
    }

    public void setCurrentWarrantyPeriod(String currentWarrantyPeriod) {
        this.currentWarrantyPeriod = currentWarrantyPeriod;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public String getDataOfRegistration() {
        return dataOfRegistration;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getStatus() {
        return status;
    }

    public String getRenewalPrice() {
        return renewalPrice;
    }

    public String getNewWarrantyPeriod() {
        return newWarrantyPeriod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentValidTo() {
        return paymentValidTo;
    }

    public String getExtersionWarrantyPeriod() {
        return extersionWarrantyPeriod;
    }

    public String getCurrentWarrantyPeriod() {
        return currentWarrantyPeriod;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public boolean isExpire() {
        return isExpire;
    }

    /**
     * Assigns to the field without this., because the parameter name expire does not shadow the
     * field isExpire.
     */
    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
