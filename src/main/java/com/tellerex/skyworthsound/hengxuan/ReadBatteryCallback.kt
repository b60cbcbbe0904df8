/*
 * Reports battery only for SAN001: the first byte read is posted twice, with false then with true.
 * A null or empty result, or a first byte of 0xFF, posts nothing, and other device types and read
 * failures are ignored.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.exception.BleException
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import org.greenrobot.eventbus.EventBus

class ReadBatteryCallback : BleReadCallback() {
    override fun onReadSuccess(data: ByteArray?) {
        if (YxDeviceCache.deviceType == "SAN001") {
            if (data != null && data.size > 0 && data[0] != 0xFF.toByte()) {
                EventBus.getDefault()
                    .post(HXDeviceBatteryEvent(data[0].toInt(), false))
                EventBus.getDefault()
                    .post(HXDeviceBatteryEvent(data[0].toInt(), true))
            }
        }
    }

    override fun onReadFailure(exception: BleException?) {
    }
}
