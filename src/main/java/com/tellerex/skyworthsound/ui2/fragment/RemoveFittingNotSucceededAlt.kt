/*
 * Takes the same steps as the other not-succeeded handler: a false flag removes the fitting.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal suspend fun RemoteRecordingFragment.handleRemoveFittingNotSucceededAlt(success: Boolean, operateId: Long) {
    if (!success) {
        //取消远调验配方案
        hideLoadingDialog()
        mViewModel.removeRemoteFitting(mId, operateId)
        return
    } else {
        // A true flag ends here with a failure toast and a fresh history load.
        showToast("取消验配方案失败")
        hideLoadingDialog()
        getHistoryData()
    }
}
