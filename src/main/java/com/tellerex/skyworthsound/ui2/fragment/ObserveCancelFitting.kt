/*
 * Ends a cancel-fitting request: closes the loading dialog, then pauses one second before the
 * toast.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

suspend fun ObserveCancelFitting(fragment: IntelligentRecordingFragment, isSuccess: Boolean) {
        fragment.hideLoadingDialog()
        delay(1000)
        // isSuccess only chooses the toast text; history reloads in both cases.
        if (isSuccess) {
            fragment.showToast("取消验配成功")
        } else {
            fragment.showToast("取消验配失败")
        }
        fragment.getHistoryData()
}
