/*
 * Holds one public open flag that the constructor sets.
 */
package com.tellerex.skyworthsound.event;

public class IREvent {
    public boolean open=false;

    public IREvent(boolean open) {
        this.open=open;
    }
}
