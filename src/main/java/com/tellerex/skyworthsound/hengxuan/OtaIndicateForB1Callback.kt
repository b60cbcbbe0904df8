package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.tellerex.skyworthsound.event.OTACheckEvent
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.greenrobot.eventbus.EventBus

/**
 * Runs the same firmware-update handshake as OtaIndicateCallback for a device whose replies are
 * shorter and carry the opcode in byte 0. Unlike that path, a successful module selection calls
 * startOTA directly, with no verifyCRC32 step.
 */
class OtaIndicateForB1Callback : BleNotifyCallback() {
    override fun onNotifySuccess() {
        Logger.i("HXManagement----onNotifySuccess--OTA---")
        HXManagement.setBLEMtu()
    }

    override fun onNotifyFailure(exception: BleException) {
        Logger.i("HXManagement----onNotifyFailure--OTA---")
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        // Four of the opcodes arrive as 6-byte frames, so byte 0 alone separates them, and the
        // status byte sits at index 5.
        if (data.size == 6 && data[0] == 0x8F.toByte()) {
            Logger.i("HXManagement----收到固件升级前版本号的数据---" + data.toList())
            HXManagement.setOTAUpgradeModule()
        } else if (data.size == 6 && data[0] == 0x98.toByte()) {
            Logger.i("HXManagement----收到设置升级模块的数据---" + data.toList())
            if (data[5].toInt() == 1) {
                Logger.i("HXManagement----设置升级模块成功---" + data[5].toInt())
                HXManagement.startOTA()
            } else {
                Logger.i("HXManagement----设置升级模块失败---" + data[5].toInt())
            }
        } else if (data.size == 7 && data[0] == 0x81.toByte()) {
            Logger.i("HXManagement----收到开始OTA的数据---" + data.toList())
            Logger.i("HXManagement----收到开始OTA的数据---" + data[6].toInt())
            // 开始传输ota数据包
            HXManagement.transmitData()
        } else if (data.size == 6 && data[0] == 0x84.toByte()) {
            Logger.i("HXManagement----收到校验数据包的数据---" + data.toList())
            // On success, verification both posts OTACheckEvent on the default EventBus and
            // requests a reboot. A failed check only logs.
            if (data[5].toInt() == 1) {
                Logger.i("HXManagement----校验数据包成功---")
                EventBus.getDefault().post(OTACheckEvent())
                HXManagement.rebootDevice()
            } else {
                Logger.i("HXManagement----校验数据包失败---" + data[5])
            }
        } else if (data.size == 6 && data[0] == 0x93.toByte()) {
            Logger.i("HXManagement----收到重启设备的数据---" + data.toList())
            // A confirmed reboot reports a connection failure through YxDeviceCache and
            // disconnects; any other status leaves the connection in place.
            if (data[5].toInt() == 1) {
                YxDeviceCache.sendConnectFail()
                HXManagement.disconnect()
                Logger.i("HXManagement----重启设备成功---")
            } else {
                Logger.i("HXManagement----重启设备失败---" + data[5])
            }
        } else {
            Logger.i("HXManagement----收到未知数据---onCharacteristicChanged--OTA---" + data.toList())
        }
    }
}
