/*
 * Carries the data of one service request as a mutable, serializable bean: identifiers, product
 * and warranty references, dates, status text and two attached lists. Every accessor only reads or
 * writes its own field. Nothing is checked, parsed or kept consistent inside the class, and a
 * field that was never set holds its Java default: 0 for ints, null for strings and lists. Two
 * nested serializable beans describe the elements of the attached lists. No serialVersionUID is
 * declared, so the serialization runtime computes one from the class shape. Adding, removing or
 * retyping a field therefore changes that value, and instances serialized before the change no
 * longer load.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDetails implements Serializable {
   /**
    * The ids use mixed types. serviceId, memberId and warrantyId are ints that read 0 until set,
    * while devicesId and statusId are strings that read null. An unset numeric id therefore cannot
    * be told apart here from a stored id of 0.
    */
   private int serviceId;
    private String devicesId;
    /**
     * Every date field, such as requestDate, purchaseDate, orderCompletionDate and
     * appointmentDate, is free text stored exactly as given. The class does no parsing, so any
     * ordering or comparison of dates has to happen in the caller after it parses them.
     */
    private String requestDate;
    private int memberId;
    private String brand;
    private String productCategory;
    private String modelNo;
    private String serialNo;
    private String purchaseDate;
    private int warrantyId;
    private String serviceType;
    private String symtoms;
    private String orderCompletionDate;
    private String appointmentDate;
    /**
     * status, statusId, reason and fullReason are independent fields, and setting one never
     * touches another. A caller that changes status must set statusId itself if both are read
     * later.
     */
    private String status;
    private String fullReason;
    private String reason;
    private String statusId;


    private String serviceOrderNo;
    private String promotionCode;
    private String remark;
    private String address;


    /**
     * Both lists are held by reference. The setters store the given list object and the getters
     * return that same object, so changes made through either side are visible here, and a null
     * list stays null. List does not extend Serializable, so serializing this bean only succeeds
     * when the list implementation and every element are serializable.
     */
    private List<FileStoresEntity> fileStores;
    private List<PreferredBookingDateEntity> preferredBookingDate;

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setDevicesId(String devicesId) {
        this.devicesId = devicesId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setWarrantyId(int warrantyId) {
        this.warrantyId = warrantyId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSymtoms(String symtoms) {
        this.symtoms = symtoms;
    }

    public void setOrderCompletionDate(String orderCompletionDate) {
        this.orderCompletionDate = orderCompletionDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFullReason(String fullReason) {
        this.fullReason = fullReason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Accepts null and empty lists alike with no check, so readers of getFileStores must handle
     * both cases.
     */
    public void setFileStores(List<FileStoresEntity> fileStores) {
        this.fileStores = fileStores;
    }

    /**
     * Replaces the whole list rather than merging, so calling this a second time drops every entry
     * of the earlier list from this object.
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

    public String getRequestDate() {
        return requestDate;
    }

    public int getMemberId() {
        return memberId;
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

    public String getSerialNo() {
        return serialNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public int getWarrantyId() {
        return warrantyId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSymtoms() {
        return symtoms;
    }

    public String getOrderCompletionDate() {
        return orderCompletionDate;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getStatus() {
        return status;
    }

    public String getFullReason() {
        return fullReason;
    }

    public String getReason() {
        return reason;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the live list, not a copy. Adding an entry through the result changes what a later
     * serialization of this bean writes.
     */
    public List<FileStoresEntity> getFileStores() {
        return fileStores;
    }

    public List<PreferredBookingDateEntity> getPreferredBookingDate() {
        return preferredBookingDate;
    }

    /**
     * Holds one attached file entry: an int id that reads 0 until set, plus type and name text. It
     * implements Serializable itself because the outer class being serializable does not extend to
     * the elements of its lists. It keeps no link back to the owning request, so the holding list
     * is the only association.
     */
    public static class FileStoresEntity implements Serializable {
        private int id;
        private String type;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds one preferred booking choice: a date and a range, both free text stored as given. The
     * outer list keeps any number of these in the order the caller supplied and keeps duplicates.
     */
    public static class PreferredBookingDateEntity implements Serializable {
        private String preferredBookingDate;
        private String preferredBookingRange;

        public void setPreferredBookingDate(String preferredBookingDate) {
            this.preferredBookingDate = preferredBookingDate;
        }

        public void setPreferredBookingRange(String preferredBookingRange) {
            this.preferredBookingRange = preferredBookingRange;
        }

        /**
         * This getter has the same name as the outer class's list getter but returns a single
         * string. Code that reaches it through getPreferredBookingDate gets the list first and
         * must index into it.
         */
        public String getPreferredBookingDate() {
            return preferredBookingDate;
        }

        public String getPreferredBookingRange() {
            return preferredBookingRange;
        }
    }

}
