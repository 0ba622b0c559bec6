package com.evnevo.shunhing.model;

/**
 * An id and a URL: the external enquiry form, or the id of a security-code picture.
 */
public class EnquiryFromUrl {
    private int id;

    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
