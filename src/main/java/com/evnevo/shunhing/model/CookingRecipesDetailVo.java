/*
 * Serializable data holder for one recipe detail record: ids for the recipe, brand, product
 * category, model and image, their display strings, product name, recipe URL, a creation time kept
 * as text and a bookmark flag. Every field has a plain getter and setter with no checks, so unset
 * ints read as 0, unset strings as null and the flag as false.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * member changes it, and previously serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class CookingRecipesDetailVo implements Serializable {

    private int recipesId;
    private int productCategoryId;
    private int brandId;
    private String brand;
    private String productCategory;
    private String modelNo;
    private int modelNoId;
    private String modelNoName;
    private int imageId;
    private String recipesUrl;
    private String productName;
    /**
     * Stored as text and never parsed here, so its format is whatever the setter was given.
     */
    private String creationTime;
    private boolean isBookMarked;

    public int getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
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

    public String getRecipesUrl() {
        return recipesUrl;
    }

    public void setRecipesUrl(String recipesUrl) {
        this.recipesUrl = recipesUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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
