package com.evnevo.shunhing.model;

/**
 * The signed-in member as returned by login and the profile call. A memberId of 0 stands
 * for a guest. The token is sent back as "Bearer " + token in the Authorization header.
 */
public class User {
    private int memberId;

    private String token;

    /**
     * One of Miss, Mr, Mrs or Ms.
     */
    private String title;

    private String firstName;

    private String lastName;

    private String email;

    private String ccEmail;

    private String mobileNo;

    private String address;

    private String customerNo;

    private String password;

    public int getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCcEmail() {
        return ccEmail;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getPassword() {
        return password;
    }
}
