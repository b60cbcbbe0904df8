/*
 * Logs a subtitle service status change under the subtitle tag; SubtitleListener posts it through
 * runOnUiThread.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log

import com.ding.rtc.DingRtcEngineSubtitleTypes

class SubtitleStatusRunnable(
    private val status: DingRtcEngineSubtitleTypes.DingRtcSubtitleStatus
) : Runnable {
    override fun run() {
        Log.e(
            "subtitle",
            "Status : $status"
        )
    }
}
