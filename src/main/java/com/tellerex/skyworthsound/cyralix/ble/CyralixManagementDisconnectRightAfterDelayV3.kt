/*
 * Waits 300 ms, then disconnects only the right-ear port through deviceManager_v3.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

/**
 * 解绑
 */
suspend fun disconnectRightAfterDelayV3() {
    delay(300)
    CyralixManagement.deviceManager_v3.Disconnect(EnumDevicePort.Right)
}
