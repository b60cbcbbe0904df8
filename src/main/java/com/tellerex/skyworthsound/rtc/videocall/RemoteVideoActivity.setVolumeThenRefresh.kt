/*
 * Sets both volumes in one call, waits 330 ms, then calls getSan003maxData.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.setVolumeThenRefresh(l: Int, r: Int) {
    HXManagement.setG010_Volume(l, r)
    delay(330)
    getSan003maxData()
}
