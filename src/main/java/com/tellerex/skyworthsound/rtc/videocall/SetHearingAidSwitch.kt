/*
 * Sends each ear's hearing-aid switch as 1 (on) or 0 (off, null too) through setPSAPStatus: left's
 * value with first argument true, then right's with false.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.DeviceTLBean
import kotlinx.coroutines.delay

/**
 * 单耳设置
 */
suspend fun setHearingAidSwitch(hearingAidSwitch: DeviceTLBean.HearingAidSwitch) {
    if (hearingAidSwitch.left == true) {
        HXManagement.setPSAPStatus(true, 1)
    } else HXManagement.setPSAPStatus(true, 0)
    delay(700)
    if (hearingAidSwitch.right == true) {
        HXManagement.setPSAPStatus(false, 1)
    } else HXManagement.setPSAPStatus(false, 0)
}
