/*
 * Declares the operations each device adapter implements; only isDeviceType and isConnected return
 * a value, the rest return Unit and take a Context or MAC address string where needed.
 */
package com.tellerex.skyworthsound.device

import android.content.Context

/**
 * 助听器设备适配器的通用操作
 */
interface IHearingAidDevice {
    fun isDeviceType(modelName: String): Boolean

    fun connect(context: Context, macAddress: String)

    fun autoConnect(context: Context, macAddress: String, isAuto: Boolean)

    fun cancelAutoConnect()

    fun disconnect(context: Context)

    fun isConnected(): Boolean

    fun getBattery(context: Context)

    fun getFWVersion(isFirst: Boolean)

    fun getData()

    fun getRLConnectStatus()

    fun stopScan()
}
