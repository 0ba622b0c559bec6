/*
 * Read-only row of the service appointment record list. status holds the label text, while
 * statusId holds the short code. reason and fullReason are two separate strings, and both are
 * returned just as they were received.
 */
package com.evnevo.shunhing.model;

/**
 * One row of the service appointment record list. statusId picks the detail screen
 * (P, V, CP, I, CL).
 */
public class ServiceAppointmentRecode {
    private int serviceId;

    private String requestDate;

    private String serviceType;

    private String brand;

    private String productCategory;

    private String modelNo;

    private String status;

    /**
     * Compare against this code, not against status, which is only the display text.
     */
    private String statusId;

    private String fullReason;

    private String reason;

    public int getServiceId() {
        return serviceId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getFullReason() {
        return fullReason;
    }

    public String getReason() {
        return reason;
    }
}
