/*
 * Writes scene as the mode config, waits one second, then requests the mode config back.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay

suspend fun setSceneAndReset(scene: Int) {
    val mng = YxManagement.getInstance()
    mng.setModeConfig(scene)
    delay(1000)
    YxManagement.getInstance().getModeConfig(null)
}
