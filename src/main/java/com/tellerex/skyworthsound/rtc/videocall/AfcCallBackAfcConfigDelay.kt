/*
 * Suspends for 300 ms, then calls getAFCConfig on the given activity.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun afcCallBackAfcConfigDelay(activity: RemoteVideoActivity) {
    delay(300)
    activity.getAFCConfig()
}
