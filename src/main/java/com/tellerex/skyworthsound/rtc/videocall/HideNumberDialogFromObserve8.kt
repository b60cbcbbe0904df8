/*
 * Suspends for 200 ms before hiding the number dialog; it needs a coroutine.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

private suspend fun RemoteVideoActivity.hideNumberDialogFromObserve8() {
    delay(200)
    hideNumberDialog()
}
