/*
 * Handles a fitting attempt's outcome: failure shows a toast and hides loading, success records
 * it; either way the operation list is refreshed.
 */
package com.tellerex.skyworthsound.rtc.videocall

fun applyCyralixRemoteFittingResult(activity: RemoteVideoActivity, failed: Boolean, operateId: Long) {
    if (failed) {
        activity.showToast("使用验配方案失败")
        activity.hideLoadingDialog()//隐藏加载弹出框
    } else {
        activity.mViewModel.applyRemoteFitting(activity.mId, operateId)
    }
    activity.getListVideoFittingOperate()
}
