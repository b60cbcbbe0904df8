/*
 * Calls playAcousticAudio with true, then with false, 300 ms apart with the same 0, 500, 0
 * arguments, then waits 200 ms.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

suspend fun stopDan001Beep() {
    HXManagement.playAcousticAudio(
        true,
        0,
        500,
        0
    )
    delay(300L)
    HXManagement.playAcousticAudio(
        false,
        0,
        500,
        0
    )
    delay(200L)
}
