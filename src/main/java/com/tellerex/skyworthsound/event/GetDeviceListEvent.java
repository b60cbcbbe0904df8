/*
 * Request signal holding an int type, default 0, that setType can change and chain.
 */
package com.tellerex.skyworthsound.event;

public class GetDeviceListEvent {
    public int type = 0;

    public GetDeviceListEvent() {
    }

    public GetDeviceListEvent setType(int type) {
        this.type = type;
        return this;
    }

}
