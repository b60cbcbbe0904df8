/*
 * Holds one public int type that the constructor sets, with no range check.
 */
package com.tellerex.skyworthsound.event;

public class ShowDialogEvent {
    public int type;

    public ShowDialogEvent(int type) {
        this.type = type;
    }
}
