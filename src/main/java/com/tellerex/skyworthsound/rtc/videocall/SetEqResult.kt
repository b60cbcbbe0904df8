/*
 * Handles a set-EQ result: success reports status 1, 1, 1, and failure retries setEQ until
 * setWdrcnum reaches setWdrcMax, then reports 0, 0, 0.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log

import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import cn.zennelia.base.utils.Logger

private fun RemoteVideoActivity.setEqResult(
    t: Boolean,
    bean: RemoteFittingOperateListBean.OperateBean
) {
    Logger.e("远程验配－》智能验配", "设置WDRC 是否成功=$t")
    if (t) {
        Log.e("验配", "远程验配成功")
        reportFittingOperateStatus(bean, 1, 1, 1)
    } else {
        setWdrcnum++
        if (setWdrcnum >= setWdrcMax) {
            showToast("远程验配失败")
            reportFittingOperateStatus(bean, 0, 0, 0)
        } else {
            setEQ(bean)
        }
    }
}
