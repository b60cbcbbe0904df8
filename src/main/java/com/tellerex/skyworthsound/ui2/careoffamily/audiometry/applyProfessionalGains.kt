/*
 * Shows loading, writes the professional gain bytes, then after 100 ms the professional left and
 * right levels.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

// 应用专业调整的增益和档位
internal suspend fun applyProfessionalGains(activity: CyralixHearingResultsActivity1) {
    activity.showLoadingDialog()
    activity.setGains(activity.professionalTotalGainsByteArray, "professional")
    // Spaces the gain and level sends 100 ms apart.
    delay(100)
    activity.setLevel(activity.professionalLeftLevel, activity.professionalRightLevel, "professional")
}
