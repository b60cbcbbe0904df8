/*
 * Confirm callback that finishes the activity only when passed true.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

internal class InitFinishOnConfirm(private val activity: HearingResultsActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) { if (confirmed) activity.finish() }
}
