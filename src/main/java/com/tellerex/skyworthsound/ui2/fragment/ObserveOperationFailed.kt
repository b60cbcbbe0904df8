/*
 * Closes the loading dialog, waits one second, shows a failure toast, then reloads history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

suspend fun ObserveOperationFailed(fragment: IntelligentRecordingFragment) {
        fragment.hideLoadingDialog()
        delay(1000)
        fragment.showToast("操作失败")
        fragment.getHistoryData()
}
