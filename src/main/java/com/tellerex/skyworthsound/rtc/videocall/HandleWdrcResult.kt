/*
 * On success it reports status and hides the number dialog after a delay; on failure it calls
 * setWDRC again until the activity's counter reaches setWdrcMax, then shows a toast and reports
 * failure.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reports the WDRC write result and retries until setWdrcMax attempts have failed.
internal fun handleWdrcResult(
    success: Boolean,
    activity: RemoteVideoActivity,
    bean: RemoteFittingOperateListBean.OperateBean
) {
    Logger.e(
        "远程验配－》智能验配",
        "设置WDRC 是否成功=${success}"
    )
    if (success) {
        Log.e("验配", "远程验配成功")
        activity.reportFittingOperateStatus(bean, 1, 1, 1)
        // lifecycleScope cancels this delayed hide if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.hideNumberDialogAfterWdrcSuccess()
        }
    } else {
        // The counter lives on the activity. If it starts at 0 and setWdrcMax is 3, failures one
        // and two retry, and the third gives up.
        activity.setWdrcnum++
        if (activity.setWdrcnum >= activity.setWdrcMax) {
            activity.showToast("远程验配失败")
            activity.reportFittingOperateStatus(bean, 0, 0, 0)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.hideNumberDialogAfterWdrcFailure()
            }
        } else {
            activity.setWDRC(bean)
        }
    }
}
