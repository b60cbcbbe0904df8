package com.tellerex.skyworthsound.hengxuan

import com.tellerex.skyworthsound.event.OTAProgressEvent

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref
import kotlin.math.min

import okhttp3.internal.toHexString

import org.greenrobot.eventbus.EventBus

/**
 * 传输 OTA 数据到设备
 */
suspend fun HXManagement.hxManagementTransmitData(
    i: Ref.IntRef,
    fileData: ByteArray,
    chunkSize: Int,
) {
    // i is a Ref, so the caller can read how far the transfer got, including after a write-failure
    // stop.
    while (i.element < fileData.size) {
        //验证升级是否有效
        // The progress event lets the screen see the failure; the final check is not sent.
        if (HXManagement.isOTAWriteFailure()) {
            EventBus.getDefault().post(OTAProgressEvent(fileData.size, i.element, false))
            return
        }

        val end = min(i.element + chunkSize, fileData.size)
        val chunk = fileData.copyOfRange(i.element, end)
        val chunkAry = fileData.copyOfRange(0, end)
        // 长度补齐为 4 位十六进制, 高字节在前
        var str = (chunk.size + 1).toHexString()
        val cmdLenHigh: Byte
        val cmdLenLow: Byte
        when (str.length) {
            3 -> {
                str = "0$str"
            }
            2 -> {
                str = "00$str"
            }
            1 -> {
                str = "000$str"
            }
        }
        cmdLenLow = str.substring(2).toInt(16).toByte()
        cmdLenHigh = str.substring(0, 2).toInt(16).toByte()

        if (HXManagement.isDAB001()) {
            HXManagement.setDeviceOTAData(byteArrayOf(0x85.toByte()) + chunk)
        } else {
            HXManagement.setDeviceOTAData(HXManagement.commandHeaderData + byteArrayOf(
                cmdLenLow,
                cmdLenHigh,
                0x85.toByte()
            ) + chunk)
        }

        // chunkAry is only used for its size, which equals end, the bytes sent so far.
        EventBus.getDefault()
            .post(OTAProgressEvent(fileData.size, chunkAry.size, false))
        // The last chunk may be shorter than chunkSize, so i can pass fileData.size, which ends
        // the loop.
        i.element += chunkSize
        delay(30)
    }

    EventBus.getDefault()
        .post(OTAProgressEvent(fileData.size, fileData.size, true))
    delay(100)

    //最后数据传输完成后发送校验并返回结果
    HXManagement.checkData()
}
