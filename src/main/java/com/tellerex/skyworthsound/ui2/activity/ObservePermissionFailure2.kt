/*
 * Hides the activity's loading dialog, toasts a permission failure with a retry prompt, then
 * requests the multimedia hearing-aid status again.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.widget.MyToast

class ObservePermissionFailure2(private val activity: HearingAidActivity){
    fun execute() {
        activity.hideLoadingDialog()
        MyToast.show(activity.mContext, "获取使用权限失败，请重试！", false)
        activity.getMultimediaHearingAidStatus()
    }
}
