/*
 * Serializable event holding one boolean, isHome, fixed at construction with no setter to change
 * it.
 */
package com.evnevo.shunhing.eventbus;

import java.io.Serializable;

public class LeaveHomeEvent implements Serializable {
    private boolean isHome;

    public LeaveHomeEvent(boolean isHome) {
        this.isHome = isHome;
    }

    public boolean isHome() {
        return isHome;
    }
}
