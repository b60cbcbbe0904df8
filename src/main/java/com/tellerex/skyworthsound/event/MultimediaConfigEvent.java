/*
 * Two public flags, openMusic then openCall, that the constructor sets in that order.
 */
package com.tellerex.skyworthsound.event;

public class MultimediaConfigEvent {
    public boolean openMusic=false;
    public boolean openCall=false;

    public MultimediaConfigEvent(boolean openMusic, boolean openCall) {
        this.openMusic = openMusic;
        this.openCall = openCall;
    }
}
