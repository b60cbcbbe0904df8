/*
 * Used by handleWdrcResult after success: waits 200 ms, then hideNumberDialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogAfterWdrcSuccess() {
    delay(200)
    hideNumberDialog()
}
