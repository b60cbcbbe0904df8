/*
 * Waits 300 ms, then disconnects only the right-ear port through deviceManager.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

/**
 * 解绑
 */
suspend fun disconnectRightAfterDelay() {
    delay(300)
    CyralixManagement.deviceManager.Disconnect(EnumDevicePort.Right)
}
