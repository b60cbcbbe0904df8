/*
 * On a true confirm flag, posts a GoHomeEvent to the default EventBus, then finishes the activity;
 * false does nothing.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import com.tellerex.skyworthsound.event.GoHomeEvent
import org.greenrobot.eventbus.EventBus

internal class ProfessionalFittingGoHomeFinish(private val activity: HearingResultsActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) { EventBus.getDefault().post(GoHomeEvent()); activity.finish() }
    }
}
