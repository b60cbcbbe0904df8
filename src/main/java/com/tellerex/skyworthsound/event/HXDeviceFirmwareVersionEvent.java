package com.tellerex.skyworthsound.event;

/**
 * Firmware version read from an HX device, e.g. "v1.0.2.3".
 */
public class HXDeviceFirmwareVersionEvent {
    private String version;

    public HXDeviceFirmwareVersionEvent(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
