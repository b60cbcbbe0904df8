/*
 * Logs scan start and each device found, then posts the result in an HXScanDeviceEvent when
 * scanning finishes.
 */
package com.tellerex.skyworthsound.hengxuan

import android.util.Log

import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.tellerex.skyworthsound.event.HXScanDeviceEvent

import org.greenrobot.eventbus.EventBus

class ScanDeviceCallback() : BleScanCallback() {
    override fun onScanStarted(success: Boolean) {
        Log.d("HXManagement----", "onScanStarted----->$success")
    }

    override fun onScanning(bleDevice: BleDevice) {
        //         走过这个地方的，这个方法根据数量的多少，会打印很多次，因此不推荐在这里加log记录
        Log.d("HXManagement----", "onScanning----bleDevice.scanRecord ${bleDevice.name} ")
    }

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        // With mDeviceName empty, only results whose name equals an entry of mDeviceNames are
        // kept, in scan order. Otherwise every scan result is posted without filtering.
        if (HXManagement.mDeviceName == "") {
            val deviceList = mutableListOf<BleDevice>()
            scanResultList.forEach { item ->
                HXManagement.mDeviceNames.forEach {
                    if (it == item.name) {
                        deviceList.add(item)
                    }
                }
            }
            EventBus.getDefault().post(HXScanDeviceEvent(deviceList))
        } else {
            EventBus.getDefault().post(HXScanDeviceEvent(scanResultList))
        }
    }
}
