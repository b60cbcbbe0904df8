/*
 * Waits one second, then binds through mMineViewModel using modename, the cached left and right
 * addresses, and the device version.
 */
package com.tellerex.skyworthsound.cyralix.activity

import cn.zennelia.base.utils.DeviceInfoUtil
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

private suspend fun CyralixDevicePairActivity.bindDeviceWithoutSerialAfterDelay() {
    delay(1000)
    mMineViewModel.bindDevice(
        modename, YxDeviceCache.getDeviceLeftAndRightAddress(),
        DeviceInfoUtil.getInstance().deviceVersion, ""
    )
}
