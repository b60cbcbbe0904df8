/*
 * Applies the stored gains, then the left and right levels with "smart", and leaves the loading
 * dialog open.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

private suspend fun IntelligentRecordingFragment.observeLevelsOnly() {
    // Throws if totalGainsByteArray is still null.
    val bs = totalGainsByteArray!!
    setGains(bs, "smart")
    delay(100)
    setLevel(leftLevel, rightLevel, "smart")
}
