package com.evnevo.shunhing.model;

/**
 * Payload of the calls that only report whether they went through.
 */
public class SuccessBoolean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
