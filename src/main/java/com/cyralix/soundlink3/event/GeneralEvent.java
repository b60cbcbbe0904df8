/*
 * Event carrying a raw byte array, optionally tagged with a device port.
 */
package com.cyralix.soundlink3.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

public class GeneralEvent extends BasicEvent {
    private EnumDevicePort port;
    private byte[] data;

    public GeneralEvent(EnumDevicePort port, byte[] data) {

        this.data = data;
        this.port = port;
    }

    /**
     * port stays null here, so getPort returns null for events built this way.
     */
    public GeneralEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public EnumDevicePort getPort() {
        return port;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPort(EnumDevicePort port) {
        this.port = port;
    }
}
