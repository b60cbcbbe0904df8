/*
 * Sends the smart gains, then the smart levels 100 ms later, without showing a loading dialog.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import kotlinx.coroutines.delay

internal suspend fun applySmartResults(activity: HearingResultsActivity) {
    activity.setGains(activity.totalGainsByteArray!!, "smart")
    delay(100L)
    activity.setLevel(activity.leftLevel, activity.rightLevel, "smart")
}
