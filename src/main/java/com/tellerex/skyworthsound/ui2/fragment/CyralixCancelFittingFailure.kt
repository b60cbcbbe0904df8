/*
 * Reloads the fragment's data, then shows a failure toast.
 */
package com.tellerex.skyworthsound.ui2.fragment

private suspend fun IntelligentRecordingFragment.cyralixCancelFittingFailure() {
    getData()
    showToast("使用失败", false)
}
