/*
 * Waits 200 ms, then hides the number dialog; it must be called from a coroutine.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

private suspend fun RemoteVideoActivity.hideNumberDialogFromObserve10() {
    delay(200)
    hideNumberDialog()
}
