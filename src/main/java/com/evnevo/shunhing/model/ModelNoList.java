package com.evnevo.shunhing.model;

/**
 * One model number (or sub-model number) of a product; itemNo is the text shown.
 */
public class ModelNoList {
    private int id;

    private String itemNo;

    public int getId() {
        return id;
    }

    public String getItemNo() {
        return itemNo;
    }
}
