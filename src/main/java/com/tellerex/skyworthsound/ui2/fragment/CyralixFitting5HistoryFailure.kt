/*
 * Reloads the history data rather than the current data, then shows a failure toast.
 */
package com.tellerex.skyworthsound.ui2.fragment

private suspend fun IntelligentRecordingFragment.cyralixFitting5HistoryFailure() {
    getHistoryData()
    showToast("使用失败", false)
}
