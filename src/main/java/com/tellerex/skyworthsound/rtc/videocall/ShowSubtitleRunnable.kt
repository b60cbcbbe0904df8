/*
 * Shows one subtitle message from the remote user in one of two text views and hides the other.
 * The activity's isVisibility flag decides which view is used. When the message ends a sentence,
 * it reschedules activity.runnable on openSubtitleHandler to run hideTime milliseconds later.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log
import android.view.View

import com.ding.rtc.DingRtcEngineSubtitleTypes
import com.tellerex.skyworthsound.databinding.ActivityCallBinding

class ShowSubtitleRunnable(
    private val message: DingRtcEngineSubtitleTypes.DingRtcSubtitleMessage,
    private val activity: RemoteVideoActivity
) : Runnable {
    override fun run() {
        val text = message.subtitle
        Log.e(
            "subtitle",
            activity.isVisibility.toString() + " text : " + text
        )
        // Only subtitles spoken by the remote side are shown
        if (!activity.mSelfUid.equals(message.userId)) {
            // After either branch, exactly one of tvSubtitle2 and tvSubtitle is visible, and it
            // holds the latest text.
            if (activity.isVisibility) {
                (activity.binding as ActivityCallBinding).tvSubtitle2.text = text
                (activity.binding as ActivityCallBinding).tvSubtitle2.visibility = View.VISIBLE
                (activity.binding as ActivityCallBinding).tvSubtitle.visibility = View.GONE
            } else {
                (activity.binding as ActivityCallBinding).tvSubtitle.text = text
                (activity.binding as ActivityCallBinding).tvSubtitle.visibility =
                    View.VISIBLE
                (activity.binding as ActivityCallBinding).tvSubtitle2.visibility = View.GONE
            }

            if (message.sentenceEnd) {
                // Removing the pending post first keeps at most one queued, so each sentence end
                // restarts the hideTime countdown instead of stacking callbacks.
                activity.openSubtitleHandler.removeCallbacks(activity.runnable)
                activity.openSubtitleHandler.postDelayed(
                    activity.runnable,
                    activity.hideTime.toLong()
                )
            }
        }
    }
}
