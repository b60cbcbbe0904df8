package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Resets the current device and closes the screen, but returns at once for Cyralix devices. Devices
 * that are not DAN001 clear YxDeviceCache, reset through YxManagement, and post DeviceReSetEvent
 * after two seconds. DAN001 devices instead go through a factory reset and unbind in HXManagement.
 */
suspend fun SettingHXActivity.resetDeviceAfterCancelFittingCallback() {
    if (CyralixManagement.isCyralixDevice()) {
        return
    }
    if (!HXManagement.isDAN001()) {
        YxDeviceCache.resetDevice()
        YxManagement.getInstance().reSetDevice()
        delay(1000)
        delay(1000)
        EventBus.getDefault().post(DeviceReSetEvent())
        hideLoadingDialog()
        finish()
        return
    }
    HXManagement.factoryReset()
    // Suspends so that unBind starts at least 300 ms after factoryReset.
    delay(300)
    HXManagement.unBind(mContext)
    delay(1300)
    hideLoadingDialog()
    finish()
}
