/*
 * Asks for the BLE version of the left port, then the right port, then binds the device under
 * modename with the cached left and right addresses and this phone's device version.
 */
package com.tellerex.skyworthsound.cyralix.activity

import cn.zennelia.base.utils.DeviceInfoUtil
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

private suspend fun CyralixDevicePairActivity.requestBleVersionsThenBind() {
    CyralixManagement.getBLEVersion(EnumDevicePort.Left)
    delay(1000)
    CyralixManagement.getBLEVersion(EnumDevicePort.Right)
    // Binding starts three seconds after the first request: one second after the left request,
    // then two after the right.
    delay(2000)
    mMineViewModel.bindDevice(
        modename, YxDeviceCache.getDeviceLeftAndRightAddress(),
        DeviceInfoUtil.getInstance().deviceVersion, ""
    )
}
