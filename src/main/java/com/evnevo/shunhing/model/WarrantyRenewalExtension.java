/*
 * Read-only quotation data in four groups. First come the customer and product identity fields.
 * Then come two offers side by side: the renewal, with a quotation number, period, standard price,
 * discount and net amount, and the early-bird extension, with a quotation number, extension
 * period, discount and net amount. Last come the payment method, the payment validity, and the
 * current warranty type, contract number and period.
 */
package com.evnevo.shunhing.model;

import java.util.List;

/**
 * Quotation shown before a warranty renewal or early-bird extension. Every value is text
 * that goes straight to the screen.
 */
public class WarrantyRenewalExtension {
    private String customerNo;

    private String customerName;

    private String email;

    private String brand;

    private String productCategory;

    private String modelNo;

    private String serialNo;

    private String purchaseDate;

    private String equipmentNo;

    private String renewalQuotationNo;

    private String renewalWarrantyPeriod;

    /**
     * Only the renewal offer carries a standard price. The early-bird offer below has a discount
     * and a net amount but no standard price field.
     */
    private String renewalStandardPrice;

    private String renewalDiscount;

    private String renewalNetAmount;

    private String earlyBirdQuotationNo;

    private String earlyBirdWarrantyExtensionPeriod;

    private String earlyBirdDiscount;

    private String earlyBirdNetAmount;

    private String paymentMethod;

    private String paymentValidTo;

    private String warrantyType;

    private String warrantyContractNo;

    private String currentWarrantyPeriod;

    /**
     * The only field that is not a single string: a list of the product's sub-model entries.
     */
    private List<SubModelNoList> subModelNoList;

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmail() {
        return email;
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

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getRenewalQuotationNo() {
        return renewalQuotationNo;
    }

    public String getRenewalWarrantyPeriod() {
        return renewalWarrantyPeriod;
    }

    public String getRenewalStandardPrice() {
        return renewalStandardPrice;
    }

    public String getRenewalDiscount() {
        return renewalDiscount;
    }

    public String getRenewalNetAmount() {
        return renewalNetAmount;
    }

    public String getEarlyBirdQuotationNo() {
        return earlyBirdQuotationNo;
    }

    public String getEarlyBirdWarrantyExtensionPeriod() {
        return earlyBirdWarrantyExtensionPeriod;
    }

    public String getEarlyBirdDiscount() {
        return earlyBirdDiscount;
    }

    public String getEarlyBirdNetAmount() {
        return earlyBirdNetAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentValidTo() {
        return paymentValidTo;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public String getWarrantyContractNo() {
        return warrantyContractNo;
    }

    public String getCurrentWarrantyPeriod() {
        return currentWarrantyPeriod;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this object.
     */
    public List<SubModelNoList> getSubModelNoList() {
        return subModelNoList;
    }
}
