/*
 * Event with no data; its type alone is the signal.
 */
package com.evnevo.shunhing.eventbus;

public class EmptyEvent {

    public EmptyEvent() {
    }
}
