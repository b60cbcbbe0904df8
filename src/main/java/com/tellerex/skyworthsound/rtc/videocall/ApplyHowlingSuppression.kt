/*
 * Writes the howling suppression switch and level, waits 500 ms, then reads it back; a null enable
 * counts as off, and a null level throws.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceSan003maxBean

import kotlinx.coroutines.delay

suspend fun applyHowlingSuppression(hs: DeviceSan003maxBean.HS) {
    HXManagement.setHowlingSuppression(
        hs.enable == true,
        hs.level!!.toByte()
    )
    delay(500L)
    // 啸叫抑制
    HXManagement.getHowlingSuppression()
}
