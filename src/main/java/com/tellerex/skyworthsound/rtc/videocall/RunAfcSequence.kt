/*
 * Writes the AFC setting for each ear, 3 when requested and 0 otherwise, then queries both,
 * pausing 300 ms between every device command.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement

import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.runAfcSequence(left: Boolean, right: Boolean) {
    HXManagement.setAFC(true, if (left) 3.toByte() else 0x00.toByte())
    delay(300L)
    HXManagement.setAFC(false, if (right) 3.toByte() else 0x00.toByte())
    delay(300L)
    HXManagement.getAFC(true)
    delay(300L)
    HXManagement.getAFC(false)
}
