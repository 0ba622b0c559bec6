/*
 * Caches purchase details as a Serializable bean. It holds the date, a dealer name with a separate
 * int index, price, invoice and card numbers, and three further Strings named for the purchase
 * invoice, registration card and product photo. Values are stored and returned exactly as given.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

public class WarrantyPurchaseDataCache implements Serializable {
    private String purchaseDate;
    private String dealer;
    /**
     * dealer and dealerIndex are set separately and nothing keeps them matching; dealerIndex
     * defaults to 0 when never set.
     */
    private int dealerIndex;
    private String price;
    private String invoiceNo;
    private String cardNo;
    private String purchaseInvoice;
    private String guaranteeRegistrationCard;
    private String productPhoto;
    /**
     * Fixed at 1L, so serialized copies stay readable after field changes, with new fields left at
     * their defaults.
     */
    private static final long serialVersionUID = 1L;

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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPurchaseInvoice() {
        return purchaseInvoice;
    }

    public void setPurchaseInvoice(String purchaseInvoice) {
        this.purchaseInvoice = purchaseInvoice;
    }

    public String getGuaranteeRegistrationCard() {
        return guaranteeRegistrationCard;
    }

    public void setGuaranteeRegistrationCard(String guaranteeRegistrationCard) {
        this.guaranteeRegistrationCard = guaranteeRegistrationCard;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    /**
     * Exposes the serialization constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
