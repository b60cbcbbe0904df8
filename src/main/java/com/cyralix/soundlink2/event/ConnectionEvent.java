/*
 * Pairs a device port with its connection state; state is public and is also reachable through the
 * getter and setter.
 */
package com.cyralix.soundlink2.event;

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
        return port;
    }

    public EnumConnectionState getState() {
        return state;
    }

    public void setPort(EnumDevicePort port) {
        this.port = port;
    }

    public void setState(EnumConnectionState state) {
        this.state = state;
    }
}
