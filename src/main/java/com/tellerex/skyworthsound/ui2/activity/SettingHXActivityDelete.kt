/*
 * Unbinds each bound device whose MAC matches the connected one, ignoring case, and records that
 * MAC, then hides the loading dialog two seconds later.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

/**
 * 解除当前连接设备的绑定，然后关闭加载框
 */
internal suspend fun SettingHXActivity.clearDeletedDevicesAndHide() {
    myapplication?.bindDeviceList?.forEach {
        if (YxDeviceCache.deviceMacAddress.equals(it.mac, true)) {
            //当前连接的设备
            delectMac = it.mac
            minModel.delectBindDevice(it.id)
        }
    }

    delay(1 * 1000)
    delay(1 * 1000)
    hideLoadingDialog()
}
