/*
 * Shows loading, waits 15000 ms in the coroutine, then hides the dialog again.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

// 显示 loading，延迟 15 秒后隐藏
internal suspend fun showLoadingThenHideAgain(activity: CyralixHearingResultsActivity1) {
    activity.showLoadingDialog()
    delay(15000)
    activity.hideLoadingDialog()
}
