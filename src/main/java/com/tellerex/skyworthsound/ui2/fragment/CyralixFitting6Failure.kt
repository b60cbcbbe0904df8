/*
 * Reloads the current data before showing the failure toast.
 */
package com.tellerex.skyworthsound.ui2.fragment

private suspend fun IntelligentRecordingFragment.cyralixFitting6Failure() {
    getData()
    showToast("使用失败", false)
}
