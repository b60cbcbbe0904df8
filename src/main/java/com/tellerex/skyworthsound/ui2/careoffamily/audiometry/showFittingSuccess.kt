/*
 * Finishes a fitting by hiding loading, toasting success, setting isFitting and relabelling the
 * smart-fitting button.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import cn.zennelia.base.widget.MyToast
import com.tellerex.skyworthsound.R

// 显示验配成功提示并隐藏 loading
internal fun showFittingSuccess(activity: CyralixHearingResultsActivity1) {
    activity.hideLoadingDialog()
    MyToast.show(activity.mContext, "使用成功", false)
    activity.isFitting = true
    // isFitting was just set true, so the label always becomes cancel_fitting.
    if (activity.isFitting) {
        (activity.binding).tvSmartFitting.setText(R.string.cancel_fitting)
    } else {
        (activity.binding).tvSmartFitting.setText(R.string.use_fitting)
    }
}
