/*
 * Shows the activity's loading dialog, waits three seconds, then calls hideLoadingDialog.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

suspend fun IntelligentRecordingFragment.awaitAudiometryDeleted() {
    recordActivity?.showLoadingDialog()

    delay(3000L)
    hideLoadingDialog()
}
