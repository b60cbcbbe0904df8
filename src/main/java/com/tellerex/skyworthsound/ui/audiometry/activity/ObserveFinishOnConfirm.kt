/*
 * Finishes the activity only when the confirm flag is true; otherwise ignored.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

internal class ObserveFinishOnConfirm(private val activity: HearingResultsActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) { if (confirmed) activity.finish() }
}
