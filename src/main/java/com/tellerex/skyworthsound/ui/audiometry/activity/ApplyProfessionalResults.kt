/*
 * Shows the loading dialog, sends the professional gain bytes, then after 100 ms the professional
 * left and right levels.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import kotlinx.coroutines.delay

internal suspend fun applyProfessionalResults(activity: HearingResultsActivity) {
    activity.showLoadingDialog()
    activity.setGains(activity.professionalTotalGainsByteArray, "professional")
    delay(100L)
    activity.setLevel(activity.professionalLeftLevel, activity.professionalRightLevel, "professional")
}
