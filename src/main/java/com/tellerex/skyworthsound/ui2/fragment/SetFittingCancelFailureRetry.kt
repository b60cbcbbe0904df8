/*
 * Handles a failed cancellation with no delay: closes the dialog, shows retry advice, refreshes
 * history.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun SetFittingCancelFailureRetry(fragment: IntelligentRecordingFragment) {
                fragment.hideLoadingDialog()
                fragment.showToast("取消验配失败,请稍后重试")
                fragment.getHistoryData()
}
