/*
 * Leaves the channel and releases views, then removes the task one second later.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.finishCallAfterDelay() {
    leaveChannel()
    releaseView()
    delay(1000)
    finishAndRemoveTask()
}
