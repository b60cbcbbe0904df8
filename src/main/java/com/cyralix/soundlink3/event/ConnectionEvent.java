/*
 * Event pairing a device port with its connection state. state is public, so it can be changed
 * directly as well as through setState.
 */
package com.cyralix.soundlink3.event;

import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class ConnectionEvent extends BasicEvent {
    private EnumDevicePort port;
    public EnumConnectionState state;

    public ConnectionEvent(EnumDevicePort port, EnumConnectionState state) {

        this.port = port;
        this.state = state;
    }

    public EnumDevicePort getPort() {
        return this.port;
    }

    public EnumConnectionState getState() {
        return this.state;
    }

    public void setPort(EnumDevicePort port) {
        this.port = port;
    }

    public void setState(EnumConnectionState state) {
        this.state = state;
    }
}
