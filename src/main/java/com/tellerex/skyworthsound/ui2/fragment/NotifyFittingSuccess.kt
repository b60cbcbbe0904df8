/*
 * Hides loading, waits one second and shows the success toast for either type, then reloads
 * history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

suspend fun IntelligentRecordingFragment.notifyFittingSuccess(type: String) {
    if (type == "smart") {
        hideLoadingDialog()

        delay(1000L)
        showToast("已验配成功")
    } else {
        hideLoadingDialog()

        delay(1000L)
        showToast("已验配成功")
    }

    getHistoryData()
}
