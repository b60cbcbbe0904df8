/*
 * Hides the activity's number dialog after suspending 200 ms.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.hideNumberDialogLater() {
    delay(200)
    hideNumberDialog()
}
