/*
 * A scan callback that logs start, each result and finish, then posts the full scan list in an
 * HXScanDeviceEvent without checking names against mDeviceNames.
 */
package com.tellerex.skyworthsound.hengxuan

import android.util.Log

import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.tellerex.skyworthsound.event.HXScanDeviceEvent

import org.greenrobot.eventbus.EventBus

class ScanDeviceLogCallback() : BleScanCallback() {
    override fun onScanStarted(success: Boolean) {
        Log.d("HXManagement----", "onScanStarted----->$success")
    }

    override fun onScanning(bleDevice: BleDevice) {
        Log.d("HXManagement----", "onScanning----->")
    }

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        Log.d("HXManagement----", "onScanFinished---->")
        EventBus.getDefault().post(HXScanDeviceEvent(scanResultList))
    }
}
