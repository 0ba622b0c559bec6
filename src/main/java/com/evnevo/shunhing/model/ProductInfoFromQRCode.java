/*
 * Read-only product details from a service order QR code, with each shown name kept beside its
 * numeric id for brand, category and model. The fields are only Strings and ints, so the whole
 * object can be serialized into intent extras as the Serializable interface needs.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

/**
 * Product read from the QR code of a service order; passed on in the extras under "QRCODE".
 */
public class ProductInfoFromQRCode implements Serializable {
    private String brand;

    private int brandId;

    private String productCategory;

    private int productCategoryId;

    private String modelNo;

    private int modelNoId;

    private String serialNo;

    private String purchaseDate;

    public String getBrand() {
        return brand;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public int getModelNoId() {
        return modelNoId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }
}
