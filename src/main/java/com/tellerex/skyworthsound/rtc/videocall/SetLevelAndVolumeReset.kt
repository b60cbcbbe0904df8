/*
 * Writes l and r with flag false, waits one second, then requests level and volume back.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay

suspend fun setLevelAndVolumeReset(l: Int, r: Int) {
    val mng = YxManagement.getInstance()
    mng.setLevelAndVolume(false, l, r)
    delay(1000)
    YxManagement.getInstance().getLevelAndVolume(null)
}
