/*
 * Logs the WDRC result, then sends the current gain and, once it is sent, applies the remote
 * fitting whether or not that result was true.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import cn.zennelia.base.utils.Logger

class ApplyRemoteFittingResultAction(private val result: Boolean,private val fragment: RemoteRecordingFragment,private val eqAdjustGain: RemoteFittingOperateListBean.OperateBean.CurrentGain,private val operateId: Long) {
    suspend operator fun invoke() {
        Logger.e("远程验配－＞智能验配", "设置WDRC 是否成功=$result")
        // sendCmd is called before applyRemoteFitting; result only reaches the log.
        if (!fragment.sendCmd(eqAdjustGain)) {
            fragment.hideLoadingDialog()
            fragment.getHistoryData()
            return
        }
        fragment.mViewModel.applyRemoteFitting(fragment.mId, operateId)

    }
}
