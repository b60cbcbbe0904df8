/*
 * Reacts to a WDRC write result: success records the operation through the view model, while
 * failure retries until the attempt limit and then gives up.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import cn.zennelia.base.utils.Logger

fun applyRemoteFittingSuccessResult(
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
        // The counter lives on the activity and is not reset here; for example, from 0 with a max
        // of 3, the third failure stops retrying.
        activity.setWdrcnum++
        if (activity.setWdrcnum >= activity.setWdrcMax) {
            activity.showToast("远程验配失败")
            activity.getListVideoFittingOperate()
        } else {
            // 未达到最大次数时重试
            activity.applyRemoteFitting(operateId, bean, isEQ)
        }
    }
}
