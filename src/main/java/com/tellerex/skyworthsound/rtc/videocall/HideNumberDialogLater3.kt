/*
 * Delays 200 ms before calling hideNumberDialog on the receiving activity.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogLater3() {
    delay(200)
    hideNumberDialog()
}
