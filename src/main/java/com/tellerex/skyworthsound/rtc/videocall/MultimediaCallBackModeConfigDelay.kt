/*
 * Suspends for 300 ms, then calls getModeConfig on the given activity.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun multimediaCallBackModeConfigDelay(activity: RemoteVideoActivity) {
    delay(300)
    activity.getModeConfig()
}
