/*
 * Shows a loading dialog with empty text, sends smart gains then levels 100 ms apart, waits 1.5 s,
 * hides the dialog and finishes.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import kotlinx.coroutines.delay

internal suspend fun showSmartResultsAndFinish(activity: HearingResultsActivity) {
    activity.showLoadingDialog("")
    activity.setGains(activity.totalGainsByteArray!!, "smart")
    delay(100L)
    activity.setLevel(activity.leftLevel, activity.rightLevel, "smart")
    delay(1500L)
    activity.hideLoadingDialog()
    activity.finish()
}
