package com.evnevo.shunhing.model;

/**
 * One entry of a brand list, also used for product category lists.
 */
public class BrandList {
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
