/*
 * Suspends for 300 ms, then calls getMultimediaHearingAidStatus on the activity.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun inrCallBackHearingAidStatusDelay(activity: RemoteVideoActivity) {
    delay(300)
    activity.getMultimediaHearingAidStatus()
}
