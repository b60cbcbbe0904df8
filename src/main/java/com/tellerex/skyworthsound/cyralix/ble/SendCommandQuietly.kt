/*
 * Sends one delayed command to a port without letting failures reach the caller, and any exception
 * is only logged.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import cn.zennelia.base.utils.Logger

fun sendCommandQuietly(
    port: EnumDevicePort, resultInfo: Any, delaytime: Long
) {
    try {
        val device = CyralixManagement.getDevice(port)
        // With no device for the port, nothing is sent or logged.
        if (device != null) {
            CyralixManagement.sendCommandDelay(device, resultInfo, delaytime)
        }
    } catch (e: Exception) {
        Log.e("debug", "sendCommand Exception ${e.message}")
        Logger.e("sendCommand Exception ${e.message}")
    }
}
