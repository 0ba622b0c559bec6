/*
 * Serializable holder for one eCertUrl string, which stays null until setECertUrl is called.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

public class EcertUrl implements Serializable {
    private String eCertUrl;

    public String getECertUrl() {
        return eCertUrl;
    }

    public void setECertUrl(String eCertUrl) {
        this.eCertUrl = eCertUrl;
    }
}
