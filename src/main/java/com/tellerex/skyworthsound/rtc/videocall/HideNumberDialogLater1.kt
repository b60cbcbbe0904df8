/*
 * Suspends 200 ms, then calls hideNumberDialog on the RemoteVideoActivity receiver.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogLater1() {
    delay(200)
    hideNumberDialog()
}
