/*
 * Event object carrying a single boolean, fixed in the constructor.
 */
package com.evnevo.shunhing.eventbus;

public class BooleanEvent {

    private boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
