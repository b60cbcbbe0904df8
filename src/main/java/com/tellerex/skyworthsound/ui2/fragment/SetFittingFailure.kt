/*
 * Reports a failed fitting: closes the loading dialog, shows retry advice, reloads history.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun SetFittingFailure(fragment: IntelligentRecordingFragment) {
            fragment.hideLoadingDialog()
            fragment.showToast("验配失败,请稍后重试")
            fragment.getHistoryData()
}
