/*
 * Maps a call-aid configuration onto the shared mix-mode bean's socSwitches bits and per-ear
 * gains, then sends the whole bean to the device in one setMultimediaConfig call.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.http.bean.DeviceYXBean
import com.tellerex.skyworthsound.yuanxiang.YxManagement

import kotlinx.coroutines.delay

suspend fun RemoteVideoActivity.applyCallAid(callAid: DeviceYXBean.CallAid) {
    delay(300L)
    // 左耳开关
    if (callAid.left?.enable == true) {
        // Bit 0x02 follows the left enable; the mask 0xFD clears only that bit within the low
        // byte, for example 0x07 and 0xFD gives 0x05.
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches or 0x02
    } else {
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches and 0xFD
    }
    // 右耳开关
    if (callAid.right?.enable == true) {
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches or 0x04
    } else {
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches and 0xFB
    }
    // 混合模式开关
    if (callAid.right?.mixedMode?.enable == true) {
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches or 0x01
    } else {
        mHearingAidApplication!!.mMixModeBean!!.socSwitches =
            mHearingAidApplication!!.mMixModeBean!!.socSwitches and 0xFE
    }
    // 单独的增益调整
    callAid.left?.mixedMode?.gain?.let {
        mHearingAidApplication!!.mMixModeBean!!.socLeftGain = it
    }
    callAid.right?.mixedMode?.gain?.let {
        mHearingAidApplication!!.mMixModeBean!!.socRightGain = it
    }
    YxManagement.getInstance().setMultimediaConfig(mHearingAidApplication!!.mMixModeBean!!)
}
