package com.evnevo.shunhing.model;

/**
 * One entry of the news and promotions list.
 */
public class NewsPromotionsVo {
    private int id;

    private int imageId;

    private String description;

    public int getId() {
        return id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getDescription() {
        return description;
    }
}
