/*
 * When confirmed, posts a GoHomeEvent on the default EventBus before finishing the activity; a
 * false flag changes nothing.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import com.tellerex.skyworthsound.event.GoHomeEvent
import org.greenrobot.eventbus.EventBus

internal class SmartFittingGoHomeFinish(private val activity: HearingResultsActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) { EventBus.getDefault().post(GoHomeEvent()); activity.finish() }
    }
}
