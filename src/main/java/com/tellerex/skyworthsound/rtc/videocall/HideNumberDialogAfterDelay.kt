/*
 * Suspends for 200 milliseconds, then hides the number dialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.hideNumberDialogAfterDelay() {
    delay(200)
    hideNumberDialog()
}
