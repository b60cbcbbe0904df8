/*
 * Sends smart gains and levels under a loading dialog, and only after the dialog closes marks
 * fitting as active and refreshes the button label.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

/**
 * 执行智能验配loading
 */
internal suspend fun HearingResultsActivity1.smartFittingLoadingThenUpdate() {
    showLoadingDialog("")

    setGains(totalGainsByteArray!!, "smart")
    delay(100)
    setLevel(leftLevel, rightLevel, "smart")

    delay(1500)
    hideLoadingDialog()
    isFitting = true // 标记正在验配中
    updateFittingButton()
}
