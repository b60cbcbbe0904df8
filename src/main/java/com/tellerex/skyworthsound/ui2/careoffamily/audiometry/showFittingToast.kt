/*
 * Hides loading and shows the success toast, leaving isFitting and the label unchanged.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import cn.zennelia.base.widget.MyToast

// 显示验配成功提示并隐藏 loading
internal fun showFittingToast(activity: CyralixHearingResultsActivity1) {
    activity.hideLoadingDialog()
    MyToast.show(activity.mContext, "使用成功", false)
}
