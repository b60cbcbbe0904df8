/*
 * Same success path: hides loading, toasts, sets isFitting and updates the smart-fitting label.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import cn.zennelia.base.widget.MyToast
import com.tellerex.skyworthsound.R

// 显示验配成功提示并隐藏 loading
internal fun showFittingSuccessAgain(activity: CyralixHearingResultsActivity1) {
    activity.hideLoadingDialog()
    MyToast.show(activity.mContext, "使用成功", false)
    activity.isFitting = true
    // The flag is true here, so only the cancel_fitting branch runs.
    if (activity.isFitting) {
        (activity.binding).tvSmartFitting.setText(R.string.cancel_fitting)
    } else {
        (activity.binding).tvSmartFitting.setText(R.string.use_fitting)
    }
}
