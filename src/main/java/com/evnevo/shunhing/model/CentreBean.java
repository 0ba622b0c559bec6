/*
 * Read-only record of one service centre: its id, name, address, phone and fax numbers, opening
 * hours and the id of its map picture. There are no setters, so the fields keep whatever values
 * filled them when the object was built.
 */
package com.evnevo.shunhing.model;

/**
 * One service centre; imageId is the file id of its map.
 */
public class CentreBean {
    private int id;

    private int imageId;

    private String centreName;

    private String address;

    private String telNo;

    private String faxNo;

    private String serviceHour;

    public int getId() {
        return id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getCentreName() {
        return centreName;
    }

    public String getAddress() {
        return address;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getServiceHour() {
        return serviceHour;
    }
}
