/*
 * Pauses 200 ms inside a coroutine, then hides the number dialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

private suspend fun RemoteVideoActivity.hideNumberDialogFromObserve9() {
    delay(200)
    hideNumberDialog()
}
