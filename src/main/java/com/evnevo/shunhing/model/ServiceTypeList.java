package com.evnevo.shunhing.model;

/**
 * One service type that can be booked for a model.
 */
public class ServiceTypeList {
    private int serviceTypeId;

    private String serviceType;

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceType() {
        return serviceType;
    }
}
