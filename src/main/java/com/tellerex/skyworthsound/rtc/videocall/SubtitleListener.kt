/*
 * Forwards subtitle engine callbacks to the activity through runOnUiThread. Each callback gets its
 * own runnable, so binding views are only touched there. Language list updates are ignored.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.ding.rtc.DingRtcEngineSubtitleManagerListener
import com.ding.rtc.DingRtcEngineSubtitleTypes

class SubtitleListener(
    private val activity: RemoteVideoActivity
) : DingRtcEngineSubtitleManagerListener {
    override fun onSubtitleServiceStatusChanged(status: DingRtcEngineSubtitleTypes.DingRtcSubtitleStatus) {
        activity.runOnUiThread(SubtitleStatusRunnable(status))
    }

    override fun onSubtitleMessage(message: DingRtcEngineSubtitleTypes.DingRtcSubtitleMessage) {
        // openSubtitle is read per message, so after it is cleared, the next incoming message
        // hides any subtitle still shown.
        if (activity.openSubtitle) {
            activity.runOnUiThread(ShowSubtitleRunnable(message, activity))
        } else {
            activity.runOnUiThread(HideSubtitleRunnable(activity))
        }
    }

    override fun onLanguageListsUpdated() {
    }
}
