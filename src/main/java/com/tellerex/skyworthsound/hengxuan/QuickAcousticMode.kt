/*
 * Calls quitAcoustic(true), waits 300 ms, then calls quitAcoustic(false).
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

suspend fun quickAcousticMode() {
    HXManagement.quitAcoustic(true)//退出声场
    delay(300.toLong())
    HXManagement.quitAcoustic(false)//退出声场
}
