/*
 * Implements IHearingAidDevice by forwarding connect, auto-connect, disconnect and connection
 * status to the YxManagement singleton, with the device type always read from YxDeviceCache.
 */
package com.tellerex.skyworthsound.device

import android.content.Context
import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement

/**
 * Yuanxiang 设备适配器
 */
class YuanxiangDeviceAdapter : IHearingAidDevice {

    override fun connect(
        context: Context,
        macAddress: String,
    ) {
        // The device type is taken from the cache rather than from the caller, so the cache must
        // be filled before connecting.
        val dev = YxBLEDevices()
        dev.address = macAddress
        dev.deviceType = YxDeviceCache.getDeviceType()
        YxManagement.getInstance().connect(context, false, dev)
    }

    /**
     * modelName is ignored, so the answer depends only on the cached device type.
     */
    override fun isDeviceType(modelName: String): Boolean =
        YxManagement.isYXdevice(YxDeviceCache.getDeviceType())

    override fun isConnected(): Boolean =
        YxManagement.getInstance().isConnect

    /**
     * macAddress is unused, and when isAuto is false the call does nothing.
     */
    override fun autoConnect(context: Context, macAddress: String, isAuto: Boolean) {
        if (isAuto) {
            YxManagement.getInstance().autoConnect(context)
        }
    }

    override fun cancelAutoConnect() { }

    override fun disconnect(context: Context) {
        // The context argument is not used; disconnecting relies solely on the singleton's state.
        YxManagement.getInstance().disConnect()
    }

    override fun getData() { }

    override fun stopScan() { }

    override fun getBattery(context: Context) { }

    override fun getFWVersion(isFirst: Boolean) { }

    override fun getRLConnectStatus() { }
}
