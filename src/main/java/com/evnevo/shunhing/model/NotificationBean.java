package com.evnevo.shunhing.model;

/**
 * One in-app notification. code (N001..N008) and businessId (0 = none) tell which screen
 * the detail link opens.
 */
public class NotificationBean {
    private int id;

    private int businessId;

    private String code;

    private String title;

    private String content;

    private String sentOn;

    private boolean isRead;

    /**
     * True hides the link to the related screen.
     */
    private boolean hideDetail;

    public int getId() {
        return id;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSentOn() {
        return sentOn;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public boolean isHideDetail() {
        return hideDetail;
    }
}
