/*
 * Hides both subtitle views at once. SubtitleListener posts it to the UI thread when a message
 * arrives while openSubtitle is false.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.view.View

import com.tellerex.skyworthsound.databinding.ActivityCallBinding

class HideSubtitleRunnable(
    private val activity: RemoteVideoActivity
) : Runnable {
    override fun run() {
        (activity.binding as ActivityCallBinding).tvSubtitle.visibility = View.GONE
        (activity.binding as ActivityCallBinding).tvSubtitle2.visibility = View.GONE
    }
}
