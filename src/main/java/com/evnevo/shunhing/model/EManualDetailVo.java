/*
 * Serializable data holder for one eManual detail record: brand, product category and model ids
 * with their display strings, an image id, a pdfId, a creation time kept as text and a bookmark
 * flag. Accessors copy values in and out unchecked; unset ints read as 0 and strings as null.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so any member change
 * breaks loading of instances serialized before it.
 */
public class EManualDetailVo implements Serializable {

    private int eManualId;
    private int brandId;
    private String brand;
    private int productCategoryId;
    private String productCategory;
    private int modelNoId;
    private String modelNo;
    private String modelNoName;
    private int imageId;
    /**
     * Holds only an int reference to the PDF, not its content or location.
     */
    private int pdfId;
    private String creationTime;
    private boolean isBookMarked;

    public int getEManualId() {
        return eManualId;
    }

    public void setEManualId(int eManualId) {
        this.eManualId = eManualId;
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

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getPdfId() {
        return pdfId;
    }

    public void setPdfId(int pdfId) {
        this.pdfId = pdfId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Accessor names keep the field's is prefix, giving isIsBookMarked and setIsBookMarked.
     */
    public boolean isIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(boolean isBookMarked) {
        this.isBookMarked = isBookMarked;
    }
}
