package com.evnevo.shunhing.model;

/**
 * Status part of every response envelope. Code 200 is success, 500 a general error and
 * 502 a business error whose message is shown to the user.
 */
public class ResponseStatus {
    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
