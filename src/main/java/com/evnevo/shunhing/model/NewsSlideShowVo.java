package com.evnevo.shunhing.model;

/**
 * One picture of the news slideshow; a tap opens url.
 */
public class NewsSlideShowVo {
    private int imageId;

    private String url;

    public int getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }
}
