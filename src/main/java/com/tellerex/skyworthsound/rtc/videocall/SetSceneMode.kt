/*
 * Applies the scene twice: first with true, then 300 ms later with false.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * 场景切换
 */
suspend fun setSceneMode(scene: Int) {
    HXManagement.setSceneMode(true, scene, false)
    delay(300)
    HXManagement.setSceneMode(false, scene, false)
}
