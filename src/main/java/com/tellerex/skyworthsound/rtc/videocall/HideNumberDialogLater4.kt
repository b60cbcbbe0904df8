/*
 * After a 200 ms suspension, calls the activity's hideNumberDialog.
 */
package com.tellerex.skyworthsound.rtc.videocall

import kotlinx.coroutines.delay

internal suspend fun RemoteVideoActivity.hideNumberDialogLater4() {
    delay(200)
    hideNumberDialog()
}
