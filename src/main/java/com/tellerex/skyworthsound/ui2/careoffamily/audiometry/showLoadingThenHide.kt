/*
 * Shows the loading dialog, suspends 15000 ms without blocking the thread, then hides it.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

// 显示 loading，延迟 15 秒后隐藏
internal suspend fun showLoadingThenHide(activity: CyralixHearingResultsActivity1) {
    activity.showLoadingDialog()
    delay(15000)
    activity.hideLoadingDialog()
}
