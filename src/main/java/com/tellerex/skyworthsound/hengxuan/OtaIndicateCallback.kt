/*
 * Drives a firmware-update handshake from device indications, where each recognised reply triggers
 * the next HXManagement step. The chain starts with setBLEMtu on subscription and moves through
 * the version reply, module selection, the random-number and CRC32 check, OTA start and data
 * transfer. It ends with packet verification and a reboot, followed by a disconnect. Frames are
 * told apart by their length plus the byte at index 4.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.tellerex.skyworthsound.event.OTACheckEvent
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.greenrobot.eventbus.EventBus

class OtaIndicateCallback : BleNotifyCallback() {
    override fun onNotifySuccess() {
        Logger.i("HXManagement----onNotifySuccess--OTA---")
        HXManagement.setBLEMtu()
    }

    override fun onNotifyFailure(exception: BleException) {
        Logger.i("HXManagement----onNotifyFailure--OTA---")
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        //收到固件升级前版本号的反馈数据
        if (data.size == 18 && data[4] == 0x8F.toByte()) {
            Logger.i("HXManagement----收到固件升级前版本号的数据---" + data.toList())
            HXManagement.setOTAUpgradeModule()
        }
        //收到设置升级模块的数据
        else if (data.size == 10 && data[4] == 0x98.toByte()) {
            Logger.i("HXManagement----收到设置升级模块的数据---" + data.toList())
            // A status other than 1 only logs, so the chain stops here and no further step is
            // sent.
            if (data[9].toInt() == 1) {
                Logger.i("HXManagement----设置升级模块成功---" + data[9].toInt())
                HXManagement.verifyCRC32()
            } else {
                Logger.i("HXManagement----设置升级模块失败---" + data[9].toInt())
            }
        }
        //收到设置校验随机数和crc32的数据
        else if (data.size == 45 && data[4] == 0x8D.toByte()) {
            Logger.i("HXManagement----收到设置校验随机数和crc32的数据---" + data.toList())
            // The reply's contents are not checked; its length and opcode alone start the OTA.
            HXManagement.startOTA()
        }
        //收到开始OTA的数据
        else if (data.size == 15 && data[4] == 0x81.toByte()) {
            Logger.i("HXManagement----收到开始OTA的数据---" + data.toList())
            /**开始传输ota数据包*/
            HXManagement.transmitData()
        }
        //收到校验数据包的数据
        else if (data.size == 6 && data[4] == 0x84.toByte()) {
            Logger.i("HXManagement----收到校验数据包的数据---" + data.toList())
            if (data[5].toInt() == 1) {
                Logger.i("HXManagement----校验数据包成功---")
                EventBus.getDefault().post(OTACheckEvent())
                HXManagement.rebootDevice()
            } else {
                Logger.i("HXManagement----校验数据包失败---" + data[5])
            }
        }
        // 收到重启设备的数据
        else if (data.size == 6 && data[4] == 0x93.toByte()) {
            Logger.i("HXManagement----收到重启设备的数据---" + data.toList())
            if (data[5].toInt() == 1) {
                YxDeviceCache.sendConnectFail()
                HXManagement.disconnect()
                Logger.i("HXManagement----重启设备成功---")
            } else {
                Logger.i("HXManagement----重启设备失败---" + data[5])
            }
        } else {
            // Anything unmatched is only logged, including a known opcode with the wrong length.
            Logger.i("HXManagement----收到未知数据---onCharacteristicChanged--OTA---" + data.toList())
        }
    }
}
