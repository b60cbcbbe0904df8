/*
 * A write callback for OTA data. Success only logs, and failure also sets
 * HXManagement.isOTAWriteFailure.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import cn.zennelia.base.utils.Logger

class SetDeviceOtaDataCallback : BleWriteCallback() {
    override fun onWriteSuccess(
        current: Int,
        total: Int,
        justWrite: ByteArray
    ) {
        // 发送数据到设备成功（分包发送的情况下，可以通过方法中返回的参数可以查看发送进度）
        Logger.i("HXManagement----onWriteSuccess---OTA---")
    }

    override fun onWriteFailure(exception: BleException) {
        // 发送数据到设备失败
        HXManagement.isOTAWriteFailure = true
        Logger.i("HXManagement----onWriteFailure---OTA---")
    }
}
