/*
 * Writes the remote multimedia settings into the application's shared mMixModeBean, then sends
 * that bean through YxManagement. Each ear's enable and the right ear's mixed-mode flag set or
 * clear one bit of a2dpSwitches, and both ears' gains that are present are copied in.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.http.bean.DeviceYXBean
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay

/**
 * 按左右耳开关及混合模式更新 a2dpSwitches 位和增益，然后下发
 */
suspend fun setMultimediaAidResult(
    multimediaAid: DeviceYXBean.MultimediaAid,
    activity: RemoteVideoActivity
) {
    delay(300)
    // Bit 8 marks left; 247 is 255 minus 8, so and-ing clears only that bit in the low byte, e.g.
    // 25 becomes 17.
    if (multimediaAid.left?.enable == true) activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches or 8 else activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches and 247
    if (multimediaAid.right?.enable == true) activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches or 16 else activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches and 239
    // Only the right ear's mixedMode flag drives bit 1; left's is ignored.
    if (multimediaAid.right?.mixedMode?.enable == true) activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches or 1 else activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches =
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpSwitches and 254
    // A gain is copied only when its ear, mixedMode and gain are all present.
    multimediaAid.left?.mixedMode?.gain?.let {
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpLeftGain = it
    }
    multimediaAid.right?.mixedMode?.gain?.let {
        activity.mHearingAidApplication!!.mMixModeBean!!.a2dpRightGain = it
    }
    YxManagement.getInstance()
        .setMultimediaConfig(activity.mHearingAidApplication!!.mMixModeBean)
}
