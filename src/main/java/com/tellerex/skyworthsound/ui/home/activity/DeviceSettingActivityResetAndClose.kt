/*
 * Resets the device by one of two paths chosen by isDAN001(), then hides the loading dialog and
 * finishes the activity.
 */
package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * 重置设备并关闭
 */
suspend fun DeviceSettingActivity.resetAndClose() {
    // Non-DAN001 path clears YxDeviceCache, resets through YxManagement, waits 2000 ms in total
    // and posts DeviceReSetEvent.
    if (!HXManagement.isDAN001()) {
        YxDeviceCache.resetDevice()
        YxManagement.getInstance().reSetDevice()
        delay(1000)
        delay(1000)
        EventBus.getDefault().post(DeviceReSetEvent())
        hideLoadingDialog()
        finish()
    } else {
        // DAN001 path factory-resets, waits 300 ms, unbinds, then waits 1300 ms, and posts no
        // event.
        HXManagement.factoryReset()
        delay(300)
        HXManagement.unBind()
        delay(1300)
        hideLoadingDialog()
        finish()
    }
}
