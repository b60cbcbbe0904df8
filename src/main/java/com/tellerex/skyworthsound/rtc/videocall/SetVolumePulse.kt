/*
 * Takes about 900 ms, since three 300 ms delays separate the four volume commands.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * Core volume pulse: writes the left and right volume, then reads both back,
 * with fixed delays between the commands.
 */
suspend fun setVolumePulse(l: Int, r: Int) {
    // Values go to the device unchanged, with no range check here.
    HXManagement.setVolume(true, l)
    delay(300)
    HXManagement.setVolume(false, r)
    delay(300)
    HXManagement.getVolume(true)
    delay(300)
    HXManagement.getVolume(false)
}
