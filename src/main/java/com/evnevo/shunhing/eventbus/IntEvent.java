/*
 * Event carrying one int, set in the constructor and read through getIntValue.
 */
package com.evnevo.shunhing.eventbus;

public class IntEvent {

    private int intValue;

    public IntEvent(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
