package com.evnevo.shunhing.model;

/**
 * One picture of the home page slideshow.
 */
public class HomePageBanner {
    private int imageId;

    public int getImageId() {
        return imageId;
    }
}
