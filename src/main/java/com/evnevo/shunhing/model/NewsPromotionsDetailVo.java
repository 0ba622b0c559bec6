package com.evnevo.shunhing.model;

/**
 * Detail of a news or promotion: its picture and the page shown and shared.
 */
public class NewsPromotionsDetailVo {
    private int imageId;

    private String url;

    public int getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }
}
