/*
 * Turns multimedia config on when either ear's enable is true (null counts as off), then after 500
 * ms asks the device for the config.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceYXBean
import kotlinx.coroutines.delay

/**
 * 娱乐模式
 */
suspend fun setMultimediaAid(multimediaAid: DeviceYXBean.MultimediaAid) {
    val mixedModeSwitch =
        multimediaAid.left?.enable == true || multimediaAid.right?.enable == true
    HXManagement.setMultimediaConfig(mixedModeSwitch, false)
    delay(500)
    HXManagement.getMultimediaConfig()
}
