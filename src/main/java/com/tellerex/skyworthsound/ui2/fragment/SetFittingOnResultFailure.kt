/*
 * Reports a failed fitting result: waits one second after closing the loading dialog, toasts, then
 * reloads history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

 suspend fun SetFittingOnResultFailure(fragment: IntelligentRecordingFragment) {
                fragment.hideLoadingDialog()
                delay(1000)
                fragment.showToast("验配失败,请稍后重试")
                fragment.getHistoryData()
}
