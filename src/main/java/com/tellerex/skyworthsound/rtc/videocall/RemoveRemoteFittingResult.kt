/*
 * On success removes the remote fitting; on failure increments setWdrcnum, shows a toast and calls
 * getListVideoFittingOperate.
 */
package com.tellerex.skyworthsound.rtc.videocall

fun RemoteVideoActivity.removeRemoteFittingResult(isSuccess: Boolean, operateId: Long) {
    if (isSuccess) {
        mViewModel.removeRemoteFitting(mId, operateId)
    } else {
        setWdrcnum++
        showToast("远程验配失败")
        getListVideoFittingOperate()
    }
}
