/*
 * Wraps raw received bytes that no more specific event covers, optionally tagged with a device
 * port.
 */
package com.cyralix.soundlink2.event;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;

/**
 * 其他收到的数据
 */
public class GeneralEvent extends BasicEvent {

    private byte data[];

    private EnumDevicePort port;

    public GeneralEvent(EnumDevicePort port,byte[] data) {
        this.data = data;
        this.port = port;
    }

    /**
     * Leaves port null; the array is stored as passed, not copied.
     */
    public GeneralEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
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
