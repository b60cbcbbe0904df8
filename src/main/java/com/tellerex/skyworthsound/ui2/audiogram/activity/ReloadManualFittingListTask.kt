/*
 * Waits 300 ms, then asks the view model for the manual-fitting list.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import kotlinx.coroutines.delay

class ReloadManualFittingListTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        delay(300L)
        // Nothing is requested when mAudiometryViewModel is null.
        activity.mAudiometryViewModel?.getListManualFitting("desc", "", 1, 200)
    }
}
