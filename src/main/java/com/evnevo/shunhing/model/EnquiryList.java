package com.evnevo.shunhing.model;

/**
 * One enquiry page of the enquiry list.
 */
public class EnquiryList {
    private int id;

    private String pageName;

    public int getId() {
        return id;
    }

    public String getPageName() {
        return pageName;
    }
}
