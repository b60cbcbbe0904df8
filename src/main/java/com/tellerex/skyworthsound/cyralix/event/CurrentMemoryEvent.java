/*
 * Carries a device port and the index of its current memory. The index defaults to 0 when the
 * one-argument constructor is used.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class CurrentMemoryEvent {

    public EnumDevicePort port;

    public EnumDevicePort getPort() {
        return port;
    }
    public int currentMemoryIndex = 0;
    public CurrentMemoryEvent(EnumDevicePort port){
        this.port = port;
    }
    public CurrentMemoryEvent(EnumDevicePort port ,int currentMemoryIndex){
        this.port = port;
        this.currentMemoryIndex = currentMemoryIndex;
    }
}
