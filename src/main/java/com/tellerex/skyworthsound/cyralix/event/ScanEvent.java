/*
 * Carries one Cyralix device a BLE scan found.
 */
package com.tellerex.skyworthsound.cyralix.event;

import com.cyralix.soundlink.aul.infos.DeviceInfo;

public class ScanEvent {

    public DeviceInfo deviceInfo;

    public ScanEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
