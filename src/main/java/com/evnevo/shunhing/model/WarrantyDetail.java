/*
 * Holds one warranty record as a mutable bean. It covers product identity, registration and
 * purchase details, and three sets of terms: base, guarantee and early-bird. It also covers a
 * payment transaction with its settlement state, an e-certificate flag and a list of sub-model
 * entries. Each field is reached only through its own getter and setter, which store and return
 * the value unchanged, so no call order is needed and no field is derived from another. Dates,
 * prices and amounts are kept as the text given; nothing here parses, checks or formats them.
 */
package com.evnevo.shunhing.model;

import java.util.List;

public class WarrantyDetail {
    /**
     * Like purchaseDate and approvedDate, this date is a plain String with no fixed format.
     * Comparing two such values as Strings orders them by characters, not by calendar date, so
     * "9/1" sorts after "10/1".
     */
    private String dataOfRegistration;
    private String brand;
    private String modelNo;
    private String productCategory;
    private String serialNo;
    private String address;
    private String guaranteeRegistrationCardNo;
    private String equipmentNo;
    private String warrantyStatus;
    private String purchaseDate;
    private String customerAttention;
    private String approvedDate;
    private String dealer;
    private String invoiceNo;
    /**
     * Price is text, not a number: it is stored and returned exactly as set, so a value such as
     * "1,200.00" keeps its comma and must be parsed before any arithmetic.
     */
    private String price;
    private String warrantyType;
    private String warrantyPeriod;
    /**
     * remark and fullRemark are separate fields. Setting one never changes the other, so the two
     * can differ or either can be null.
     */
    private String remark;
    private String fullRemark;
    /**
     * These four int ids default to 0 until set, so an unset id cannot be told apart from an
     * explicitly stored 0. The related number fields, such as invoiceNo and
     * guaranteeRegistrationCardNo, are separate Strings and are not kept in step with these ids.
     */
    private int warrantyId;
    private int purchaseInvoiceId;
    private int guaranteeRegistrationCardId;
    private int productPhotoId;
    private String warrantyContractDoc;
    /**
     * The guarantee contract number, type and period form one group, and the early-bird fields
     * below form another. Each group sits beside warrantyType and warrantyPeriod without replacing
     * them, so one record can carry all three sets of terms at once.
     */
    private String guaranteeContractNo;
    private String guaranteeWarrantyType;
    private String guaranteeWarrantyPeriod;
    /**
     * Two of these four fields and their accessors are spelled earlyBrid and two earlyBird. Any
     * code or name-based mapping that refers to them must use each spelling exactly as declared.
     */
    private String earlyBridWarrantyContractNo;
    private String earlyBridWarrantyType;
    private String earlyBirdWarrantyPeriod;
    private String earlyBirdQuotationNo;
    /**
     * The order, card and transaction fields describe one payment. All of them are Strings,
     * including transactionAmount, and none is checked against price or the warranty fields.
     */
    private String orderId;
    private String cardHolderName;
    private String cardNo;
    private String transactionDate;
    private String transactionDescription;
    private String transactionAmount;
    /**
     * settlementStatus and settlementStatusId are both Strings set through separate setters;
     * nothing here keeps the id and its text consistent.
     */
    private String settlementStatus;
    private String settlementStatusId;
    private String paymentRemark;
    private String renewalType;
    /**
     * Defaults to false. Under JavaBeans naming, the accessors isECert and setECert describe a
     * property called ECert rather than eCert. A mapper that reads fields sees eCert, while one
     * that reads accessors sees ECert.
     */
    private boolean eCert;
    /**
     * Free text; WarrantyStatusList has a field of the same name, but nothing here copies values
     * between the two classes.
     */
    private String statusType;
    /**
     * Null until setSubModelNoList is called, so readers must allow for null as well as for an
     * empty list.
     */
    private List<SubModelNoList> subModelNoList;

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public String getDataOfRegistration() {
        return dataOfRegistration;
    }

    public void setDataOfRegistration(String dataOfRegistration) {
        this.dataOfRegistration = dataOfRegistration;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getCustomerAttention() {
        return customerAttention;
    }

    public void setCustomerAttention(String customerAttention) {
        this.customerAttention = customerAttention;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getGuaranteeRegistrationCardNo() {
        return guaranteeRegistrationCardNo;
    }

    public void setGuaranteeRegistrationCardNo(String guaranteeRegistrationCardNo) {
        this.guaranteeRegistrationCardNo = guaranteeRegistrationCardNo;
    }

    public String getWarrantyContractDoc() {
        return warrantyContractDoc;
    }

    public void setWarrantyContractDoc(String warrantyContractDoc) {
        this.warrantyContractDoc = warrantyContractDoc;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getGuaranteeContractNo() {
        return guaranteeContractNo;
    }

    public void setGuaranteeContractNo(String guaranteeContractNo) {
        this.guaranteeContractNo = guaranteeContractNo;
    }

    public String getGuaranteeWarrantyType() {
        return guaranteeWarrantyType;
    }

    public void setGuaranteeWarrantyType(String guaranteeWarrantyType) {
        this.guaranteeWarrantyType = guaranteeWarrantyType;
    }

    public String getGuaranteeWarrantyPeriod() {
        return guaranteeWarrantyPeriod;
    }

    public void setGuaranteeWarrantyPeriod(String guaranteeWarrantyPeriod) {
        this.guaranteeWarrantyPeriod = guaranteeWarrantyPeriod;
    }

    public String getEarlyBridWarrantyContractNo() {
        return earlyBridWarrantyContractNo;
    }

    public void setEarlyBridWarrantyContractNo(String earlyBridWarrantyContractNo) {
        this.earlyBridWarrantyContractNo = earlyBridWarrantyContractNo;
    }

    public String getEarlyBridWarrantyType() {
        return earlyBridWarrantyType;
    }

    public void setEarlyBridWarrantyType(String earlyBridWarrantyType) {
        this.earlyBridWarrantyType = earlyBridWarrantyType;
    }

    public String getEarlyBirdWarrantyPeriod() {
        return earlyBirdWarrantyPeriod;
    }

    public void setEarlyBirdWarrantyPeriod(String earlyBirdWarrantyPeriod) {
        this.earlyBirdWarrantyPeriod = earlyBirdWarrantyPeriod;
    }

    public String getEarlyBirdQuotationNo() {
        return earlyBirdQuotationNo;
    }

    public void setEarlyBirdQuotationNo(String earlyBirdQuotationNo) {
        this.earlyBirdQuotationNo = earlyBirdQuotationNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getSettlementStatusId() {
        return settlementStatusId;
    }

    public void setSettlementStatusId(String settlementStatusId) {
        this.settlementStatusId = settlementStatusId;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    public boolean isECert() {
        return eCert;
    }

    public void setECert(boolean eCert) {
        this.eCert = eCert;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Returns the very list object given to the setter, not a copy, so adding or removing entries
     * through either reference changes what this record holds.
     */
    public List<SubModelNoList> getSubModelNoList() {
        return subModelNoList;
    }

    public void setSubModelNoList(List<SubModelNoList> subModelNoList) {
        this.subModelNoList = subModelNoList;
    }

    /**
     * Plain holder for one sub-model entry: an int id that defaults to 0, its value, and its own
     * serial and equipment numbers. Being static, it needs no enclosing WarrantyDetail instance
     * and keeps no reference back to one.
     */
    public static class SubModelNoListBean {
        private int subModelNoId;
        private String subModelNoValue;
        /**
         * This serialNo is separate from the outer record's serialNo; setting one does not change
         * the other.
         */
        private String serialNo;
        private String subEquipmentNo;

        public int getSubModelNoId() {
            return subModelNoId;
        }

        public void setSubModelNoId(int subModelNoId) {
            this.subModelNoId = subModelNoId;
        }

        public String getSubModelNoValue() {
            return subModelNoValue;
        }

        public void setSubModelNoValue(String subModelNoValue) {
            this.subModelNoValue = subModelNoValue;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getSubEquipmentNo() {
            return subEquipmentNo;
        }

        public void setSubEquipmentNo(String subEquipmentNo) {
            this.subEquipmentNo = subEquipmentNo;
        }
    }
}
