/*
 * Removes the remote fitting when success is false; when true, it toasts a failure and reloads
 * history.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal suspend fun RemoteRecordingFragment.handleRemoveFittingNotSucceeded(success: Boolean, operateId: Long) {
    if (!success) {
        //取消远调验配方案
        hideLoadingDialog()
        mViewModel.removeRemoteFitting(mId, operateId)
        return
    } else {
        showToast("取消验配方案失败")
        hideLoadingDialog()
        getHistoryData()
    }
}
