/*
 * On true, shows the loading dialog, resets the application's stored scene mode, hearing aid
 * statuses and scene use times, then cancels fitting for the cached MAC address, and false does
 * nothing.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.util.Log
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

/**
 * 重置设备回调：清空本地助听器状态与场景使用时间，并取消验配
 */
class InitResetDeviceCallback(
    private val activity: DeviceSettingActivity
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            activity.showLoadingDialog()
            Log.e("tvResetDevice", "tvResetDevice 0")
            activity.myHearingAidApplication.mSceneMode = 0
            activity.myHearingAidApplication.mHearingAidStatus = 0
            activity.myHearingAidApplication.mLeftHearingAidStatus = 1
            activity.myHearingAidApplication.mRightHearingAidStatus = 1
            // A new eight-entry array of zeros replaces the old one rather than clearing it in
            // place.
            activity.myHearingAidApplication.sceneUseTimes = IntArray(8) { 0 }
            activity.mViewModel.cancelFitting(YxDeviceCache.getDeviceMacAddress())
        }
    }
}
