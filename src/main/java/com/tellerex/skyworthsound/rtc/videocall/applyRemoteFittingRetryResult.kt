/*
 * Same WDRC result handling as the other handler, but on reaching the retry limit it only shows a
 * toast and does not refresh the operation list.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import cn.zennelia.base.utils.Logger

fun applyRemoteFittingRetryResult(
    activity: RemoteVideoActivity,
    success: Boolean,
    operateId: Long,
    bean: RemoteFittingOperateListBean.OperateBean,
    isEQ: Boolean
) {
    Logger.e("远程验配－》智能验配", "设置WDRC 是否成功=${success}")
    if (success) {
        Log.e("验配", "远程验配成功")
        activity.mViewModel.applyRemoteFitting(activity.mId, operateId)
    } else {
        // This handler shares setWdrcnum with the other handler, so failures counted there also
        // count toward this limit.
        activity.setWdrcnum++
        if (activity.setWdrcnum >= activity.setWdrcMax) {
            activity.showToast("远程验配失败")
        } else {
            activity.applyRemoteFitting(operateId, bean, isEQ)
        }
    }
}
