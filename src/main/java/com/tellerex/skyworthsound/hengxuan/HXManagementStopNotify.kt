/*
 * Stops notifications on two characteristics of the connected BLE device, one after the other,
 * with a 300 ms pause between the two calls.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.BleManager

import kotlinx.coroutines.delay

/**
 * 停止通知
 */
suspend fun HXManagement.hxManagementStopNotify() {
    BleManager.getInstance().stopNotify(HXManagement.mBleDevice, "00001100-d102-11e1-9b23-00025b00a5a5", "00001102-d102-11e1-9b23-00025b00a5a5")
    delay(300)
    BleManager.getInstance().stopNotify(HXManagement.mBleDevice, "00002554-0000-1000-8000-00805f9b34fb", "00002bda-0000-1000-8000-00805f9b34fb")
}
