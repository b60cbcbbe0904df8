/*
 * Shows a loading dialog and sends the professional gain array, then after 100 ms the professional
 * left and right levels.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

/**
 * 专业验配：下发专业增益与等级
 */
internal suspend fun HearingResultsActivity1.professionalSmartFitting() {
    showLoadingDialog()
    setGains(professionalTotalGainsByteArray, "professional")
    delay(100)
    setLevel(professionalLeftLevel, professionalRightLevel, "professional")
}
