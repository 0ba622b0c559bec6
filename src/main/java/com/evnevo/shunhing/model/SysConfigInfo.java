package com.evnevo.shunhing.model;

/**
 * One configuration entry (district, region, dealer, booking time range, type...): the
 * configId is what goes back to the server, value is the label shown.
 */
public class SysConfigInfo {
    private String configId;

    private String value;

    public String getConfigId() {
        return configId;
    }

    public String getValue() {
        return value;
    }
}
