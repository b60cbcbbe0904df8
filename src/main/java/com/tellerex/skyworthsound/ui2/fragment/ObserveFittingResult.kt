/*
 * Hides the loading dialog and waits one second. It then shows a success toast chosen by the
 * fitting state and reloads the history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import kotlinx.coroutines.delay

private suspend fun IntelligentRecordingFragment.observeFittingResult() {
    hideLoadingDialog()
    delay(1000)
    if (isopenFitting)
        showToast("验配成功")
    else
        showToast("取消验配成功")
    getHistoryData()
}
