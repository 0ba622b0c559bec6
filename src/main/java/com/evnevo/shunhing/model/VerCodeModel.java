package com.evnevo.shunhing.model;

import java.io.Serializable;

/**
 * Carries the data of a verification step (e-mail link, SMS code, password reset) from one
 * screen to the next in the extras. From the server only securityCodeId is read.
 */
public class VerCodeModel implements Serializable {
    private String email;

    private String mobileNo;

    private int securityCodeId;

    private String emailSecurityCodeId;

    /**
     * Set from the e-mail link; passed on with the model and never read back.
     */
    private String memberID;

    private String pwd;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getSecurityCodeId() {
        return securityCodeId;
    }

    public void setSecurityCodeId(int securityCodeId) {
        this.securityCodeId = securityCodeId;
    }

    public String getEmailSecurityCodeId() {
        return emailSecurityCodeId;
    }

    public void setEmailSecurityCodeId(String emailSecurityCodeId) {
        this.emailSecurityCodeId = emailSecurityCodeId;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
