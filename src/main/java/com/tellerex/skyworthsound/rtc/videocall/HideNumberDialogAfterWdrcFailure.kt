/*
 * Used by handleWdrcResult after the final failure: 200 ms, then hideNumberDialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogAfterWdrcFailure() {
    delay(200)
    hideNumberDialog()
}
