package com.evnevo.shunhing.model;

/**
 * One part of an enquiry page; content is an HTML fragment.
 */
public class EnquiryDetails {
    private String content;

    public String getContent() {
        return content;
    }
}
