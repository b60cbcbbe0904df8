/*
 * Clears the loading dialog, reports the permission failure in a toast, and then asks the activity
 * for multimedia hearing-aid status again.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.widget.MyToast

class ObservePermissionFailure3(private val activity: HearingAidActivity){
    fun execute() {
        activity.hideLoadingDialog()
        MyToast.show(activity.mContext, "获取使用权限失败，请重试！", false)
        activity.getMultimediaHearingAidStatus()
    }
}
