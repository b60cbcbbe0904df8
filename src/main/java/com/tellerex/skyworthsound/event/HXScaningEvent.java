/*
 * Wraps one FastBle BleDevice, held as given; nothing rejects null.
 */
package com.tellerex.skyworthsound.event;

import com.clj.fastble.data.BleDevice;

public class HXScaningEvent {
    private BleDevice bleDevice;

    public HXScaningEvent(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }
}
