/*
 * On success removes the remote fitting; on failure increments setWdrcnum, shows a toast and calls
 * getListVideoFittingOperate.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log

import cn.zennelia.base.utils.Logger

fun RemoteVideoActivity.removeRemoteFittingResult(isSuccess: Boolean, operateId: Long) {
    if (isSuccess) {
        mViewModel.removeRemoteFitting(mId, operateId)
    } else {
        setWdrcnum++
        showToast("远程验配失败")
        getListVideoFittingOperate()
    }
}

/*
 * Reacts to a cancel-remote-fitting result: success tells the view model to remove it, while
 * failure only bumps setWdrcnum and shows a toast.
 */
private fun RemoteVideoActivity.cancelRemoteFittingResult(t: Boolean, operateId: Long) {
    Logger.e("远程验配－》智能验配", "设置WDRC 是否成功=$t")
    if (t) {
        Log.e("验配", "远程验配成功")
        showToast("取消远程验配成功")
        mViewModel.removeRemoteFitting(mId, operateId)
    } else {
        setWdrcnum++
        showToast("取消远程验配失败")
    }
}
