/*
 * Runs the same sequence as smartFittingOnly: smart gains, a 100 ms pause and smart levels, then
 * fitting ends and the button shows the use-fitting label.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import com.tellerex.skyworthsound.R
import kotlinx.coroutines.delay

/**
 * 下发智能验配增益与等级后结束验配状态
 */
suspend fun HearingResultsActivity1.smartFittingOnlyFromObserve5() {
    setGains(totalGainsByteArray!!, "smart")
    delay(100)
    setLevel(leftLevel, rightLevel, "smart")
    isFitting = false
    if (isFitting) {
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    } else {
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
