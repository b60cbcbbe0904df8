/*
 * Every notification callback has an empty body, so subscribing with this ignores success, failure
 * and incoming data.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException

class NotifyBatteryCallback : BleNotifyCallback() {
    override fun onNotifySuccess() {

    }

    override fun onNotifyFailure(exception: BleException) {

    }

    override fun onCharacteristicChanged(data: ByteArray) {

    }
}
