/*
 * Reports a failed fitting cancellation: closes the dialog, shows retry advice, reloads history
 * immediately.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun SetFittingCancelFailure(fragment: IntelligentRecordingFragment) {
                fragment.hideLoadingDialog()
                fragment.showToast("取消验配失败,请稍后重试")
                fragment.getHistoryData()
}
