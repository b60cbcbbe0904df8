/*
 * Sets the G010 mode to the scene, then requests the G010 volume 500 ms later.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * G010 场景模式
 */
suspend fun setG010Scene(scene: Int) {
    HXManagement.setG010_Mode(scene)
    delay(500)
    HXManagement.getG010_Volume()
}
