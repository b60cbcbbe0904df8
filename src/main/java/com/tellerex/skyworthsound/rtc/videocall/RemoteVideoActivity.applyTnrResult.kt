/*
 * Stores bean on the application object and sets its left and right INR switches. Where strength
 * is present, it also sets the gain and insensitivity values, then passes the bean to
 * YxManagement.setINRConfig.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.http.bean.DeviceYXBean
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean

fun RemoteVideoActivity.applyTnrResult(
    bean: INRConfigBean,
    leftOn: Boolean,
    rightOn: Boolean,
    afcLeft: DeviceYXBean.TnrData?,
    afcRight: DeviceYXBean.TnrData?,
) {
    // Every access asserts mHearingAidApplication is non-null, so a null one throws here.
    mHearingAidApplication!!.minrConfigBean = bean
    // Cached status is on when either side is on.
    YxDeviceCache.saveTransientNoiseCancellationStatus(leftOn || rightOn)
    mHearingAidApplication!!.minrConfigBean!!._INR_switch_L = leftOn
    mHearingAidApplication!!.minrConfigBean!!._INR_switch_R = rightOn
    // Strength gates the copy, so sensitivity must then be non-null too.
    if (afcLeft?.strength != null) {
        mHearingAidApplication!!.minrConfigBean!!._INR_gain_L = afcLeft.strength!!
        mHearingAidApplication!!.minrConfigBean!!._INR_insensitivity_L = afcLeft.sensitivity!!
    }
    if (afcRight?.strength != null) {
        mHearingAidApplication!!.minrConfigBean!!._INR_gain_R = afcRight.strength!!
        mHearingAidApplication!!.minrConfigBean!!._INR_insensitivity_R = afcRight.sensitivity!!
    }
    YxManagement.getInstance().setINRConfig(mHearingAidApplication!!.minrConfigBean)
}
