/*
 * Sends the smart gains and then both ear levels, 100 ms apart, with no loading dialog.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import kotlinx.coroutines.delay

internal suspend fun applySmartFit(activity: AudiometryActivity) {
    activity.setGains(activity.totalGainsByteArray!!, "smart")
    delay(100)
    activity.setLevel(
        activity.leftLevel,
        activity.rightLevel,
        "smart"
    )
}
