/*
 * Removes the remote fitting when isHasOperate is false; otherwise shows a toast and calls
 * getListVideoFittingOperate.
 */
package com.tellerex.skyworthsound.rtc.videocall

fun RemoteVideoActivity.removeHxFittingFailure(isHasOperate: Boolean, operateId: Long) {
    if (!isHasOperate) {
        hideLoadingDialog()
        mViewModel.removeRemoteFitting(mId, operateId)
    } else {
        showToast("取消验配方案失败")
        hideLoadingDialog()
        getListVideoFittingOperate()
    }
}
