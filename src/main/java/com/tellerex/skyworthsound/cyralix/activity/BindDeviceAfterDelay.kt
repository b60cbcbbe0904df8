/*
 * Waits one second, then asks the view model to bind the device with the mode name, cached
 * left/right address, device version and serial.
 */
package com.tellerex.skyworthsound.cyralix.activity

import cn.zennelia.base.utils.DeviceInfoUtil
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

private suspend fun bindDeviceAfterDelay(activity: CyralixDevicePairActivity, deviceSn: String) {
    delay(1000)
    activity.mMineViewModel.bindDevice(
        activity.modename,
        YxDeviceCache.deviceLeftAndRightAddress,
        DeviceInfoUtil.getInstance().deviceVersion, deviceSn
    )
}
