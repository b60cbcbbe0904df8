/*
 * Handles a failed fitting with no delay: closes the dialog, shows retry advice, refreshes
 * history.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun SetFittingFailureRetry(fragment: IntelligentRecordingFragment) {
                fragment.hideLoadingDialog()
                fragment.showToast("验配失败,请稍后重试")
                fragment.getHistoryData()
}
