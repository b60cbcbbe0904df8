/*
 * Applies the stored gains, then the left and right levels with "smart", and hides the loading
 * dialog 1.5 seconds later.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

private suspend fun IntelligentRecordingFragment.observeGainsLevels() {
    val bs = totalGainsByteArray!!
    setGains(bs, "smart")
    delay(100)
    setLevel(leftLevel, rightLevel, "smart")
    delay(1500)
    hideLoadingDialog()
}
