/*
 * Marks fitting as active and updates the button label, then sends smart gains and levels while a
 * loading dialog stays up for about 1.6 seconds.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import com.tellerex.skyworthsound.R
import kotlinx.coroutines.delay

/**
 * 智能验配（带loading）
 */
suspend fun HearingResultsActivity1.smartFittingWithLoading() {
    isFitting = true
    if (isFitting) {
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    } else {
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
    showLoadingDialog("")
    // Throws if totalGainsByteArray is null.
    setGains(totalGainsByteArray!!, "smart")
    delay(100)
    setLevel(leftLevel, rightLevel, "smart")

    delay(1500)
    hideLoadingDialog()
}
