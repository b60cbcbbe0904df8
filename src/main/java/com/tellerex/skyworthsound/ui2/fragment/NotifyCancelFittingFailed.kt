/*
 * Hides loading, waits a second, toasts failure, then reloads history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

suspend fun IntelligentRecordingFragment.notifyCancelFittingFailed() {
    hideLoadingDialog()

    delay(1000L)
    showToast("取消验配失败,请稍后重试")
    getHistoryData()
}
