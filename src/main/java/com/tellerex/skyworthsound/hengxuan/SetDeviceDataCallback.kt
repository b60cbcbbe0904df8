/*
 * A write callback that only logs: success logs the bytes just written, failure logs the exception
 * description. No state changes and nothing is retried.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import cn.zennelia.base.utils.Logger

class SetDeviceDataCallback : BleWriteCallback() {
    override fun onWriteSuccess(
        current: Int,
        total: Int,
        justWrite: ByteArray
    ) {
        Logger.i("HXManagement----onWriteSuccess-收到写入成功-- " + justWrite.toList())
    }

    override fun onWriteFailure(exception: BleException) {
        Logger.i("HXManagement----onWriteFailure---" + exception.description)
    }
}
