/*
 * Hides loading and toasts success without touching isFitting or the button text.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import cn.zennelia.base.widget.MyToast

// 显示验配成功提示并隐藏 loading
internal fun showFittingToastAgain(activity: CyralixHearingResultsActivity1) {
    activity.hideLoadingDialog()
    MyToast.show(activity.mContext, "使用成功", false)
}
