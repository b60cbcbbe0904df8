/*
 * Wraps the smart gain and level writes in a loading dialog, spacing them 100 ms apart and hiding
 * the dialog 1.5 s after the level write.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import kotlinx.coroutines.delay

internal suspend fun smartFitAndHide(activity: AudiometryActivity) {

    activity.showLoadingDialog("")

    // Throws if totalGainsByteArray is null, before any write is sent.
    activity.setGains(activity.totalGainsByteArray!!, "smart")
    delay(100)
    activity.setLevel(
        activity.leftLevel,
        activity.rightLevel,
        "smart"
    )
    delay(1500)
    activity.hideLoadingDialog()
}
