/*
 * Suspends 1200 ms, then calls YxBLEUtils.goSystemBleSetting with the activity's mContext.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.openBleSettingsLater() {
    delay(1200)
    YxBLEUtils.goSystemBleSetting(mContext)
}
