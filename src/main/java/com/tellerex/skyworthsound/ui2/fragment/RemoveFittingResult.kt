/*
 * Removes the remote fitting for mId and operateId when success is true.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal suspend fun RemoteRecordingFragment.handleRemoveFittingResult(success: Boolean, operateId: Long) {
    if (success) {
        hideLoadingDialog()
        mViewModel.removeRemoteFitting(mId, operateId)
        return
    } else {
        // On failure, nothing is removed: an error toast shows and the history is reloaded.
        showToast("取消验配方案失败")
        hideLoadingDialog()
        getHistoryData()
    }
}
