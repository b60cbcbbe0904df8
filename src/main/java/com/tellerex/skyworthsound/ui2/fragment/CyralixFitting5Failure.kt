/*
 * Refreshes the current data first, then shows the failure toast.
 */
package com.tellerex.skyworthsound.ui2.fragment

private suspend fun IntelligentRecordingFragment.cyralixFitting5Failure() {
    getData()
    showToast("使用失败", false)
}
