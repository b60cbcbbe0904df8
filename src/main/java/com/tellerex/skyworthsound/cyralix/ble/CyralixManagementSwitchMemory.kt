/*
 * Sends a switch-memory command for the given program position to each connected ear in turn, left
 * first and then right. Each command is built by deviceManager and sent through CyralixManagement.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

/**
 * 依次切换已连接的左耳和右耳的记忆程序
 */
suspend fun switchMemory(position: Int) {
    if (CyralixManagement.isConnect(true)) {
        val port = EnumDevicePort.Left
        val info = CyralixManagement.deviceManager.SwitchMemory(port, position)
        CyralixManagement.sendCommand(port, info)
        // Pauses before the right ear's command is sent. The pause is skipped when the left ear is
        // not connected.
        delay(200)
    }
    if (CyralixManagement.isConnect(false)) {
        val port = EnumDevicePort.Right
        val info = CyralixManagement.deviceManager.SwitchMemory(port, position)
        CyralixManagement.sendCommand(port, info)
    }
}
