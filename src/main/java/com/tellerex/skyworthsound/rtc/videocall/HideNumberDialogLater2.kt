/*
 * Waits 200 ms in the calling coroutine, then calls hideNumberDialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogLater2() {
    delay(200)
    hideNumberDialog()
}
