/*
 * Pairs a name with an erpProductCategoryId string, both null until set; despite the class name it
 * holds one entry, not a list, and unlike its neighbours it is not Serializable.
 */
package com.evnevo.shunhing.model;

public class ProductCategoryList {
    private String erpProductCategoryId;

    private String name;

    public String getErpProductCategoryId() {
        return erpProductCategoryId;
    }

    public void setErpProductCategoryId(String erpProductCategoryId) {
        this.erpProductCategoryId = erpProductCategoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
