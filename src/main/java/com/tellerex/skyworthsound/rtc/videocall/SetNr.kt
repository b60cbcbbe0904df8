/*
 * Sends noise-reduction on/off and level, cut to a byte, then reads it back after 500 ms; a null
 * level throws.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceSan003maxBean
import kotlinx.coroutines.delay

/**
 * 噪音管理
 */
suspend fun setNr(nr: DeviceSan003maxBean.NR) {
    HXManagement.setNoiseReduction(nr.enable == true, nr.level!!.toByte())
    delay(500)
    HXManagement.getNoiseReduction()
}
