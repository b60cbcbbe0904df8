/*
 * Suspends for 300 ms, then calls getINRcallBack on the given activity.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun inrCallBackINRDelay(activity: RemoteVideoActivity) {
    delay(300)
    activity.getINRcallBack()
}
