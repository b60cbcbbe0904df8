/*
 * Closes the loading dialog, shows a toast saying whether cancelling the fit succeeded, then
 * reloads the history either way.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

internal fun showCancelFitResult(activity: AudiometryActivity, success: Boolean) {
    activity.hideLoadingDialog()
    if (success) {
        activity.showToast("取消验配成功")
    } else {
        activity.showToast("取消验配失败")
    }
    activity.getHistoryData()
}
