/*
 * Delays 200 ms within a coroutine, then hides the number dialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

private suspend fun RemoteVideoActivity.hideNumberDialogFromObserve9Again() {
    delay(200)
    hideNumberDialog()
}
