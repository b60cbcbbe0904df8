/*
 * Wraps the list from one scan, and the getter hands back the same list reference the constructor
 * received.
 */
package com.tellerex.skyworthsound.event;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * The devices one HX scan found.
 */
public class HXScanDeviceEvent {
    private List<BleDevice> scanResultList;

    public HXScanDeviceEvent(List<BleDevice> scanResultList) {
        this.scanResultList = scanResultList;
    }

    public List<BleDevice> getScanResultList() {
        return scanResultList;
    }
}
