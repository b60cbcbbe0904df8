package com.tellerex.skyworthsound.event;

/**
 * The event's type is its message; setType tags it for the receiver and returns the event.
 */
public class GoHomeEvent {
    private int type;

    public GoHomeEvent setType(int type) {
        this.type = type;
        return this;
    }
}
