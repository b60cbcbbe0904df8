/*
 * Restores the device's factory WDRC from a SettingActivity coroutine. The default WDRC for the
 * cached device type is sent to the device, and ResetDeviceCallback handles the outcome. When no
 * default exists, the device state is reset locally, DeviceReSetEvent is posted and the screen
 * closes.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.util.Log
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

//恢复dut出厂wdrc
internal suspend fun SettingActivity.restoreFactoryWdrc(){
    // The lookup uses the cached device type and is also given a lambda that reads the view
    // model's device list. A null result sends control to the fallback branch below.
    val wdrc = DefaultWdrc.getDefaultWdrc(YxDeviceCache.deviceType) {
        mHomeViewModel.getDeviceList()
    }
    if (wdrc != null) {
        Log.e("恢复出厂",wdrc.toString())
    }
    // 发送指令
    wdrc?.let {
        // Only this path sends a command, and its result is handled by ResetDeviceCallback, not
        // here.
        YxManagement.getInstance().setWDRC(
            it,ResetDeviceCallback(this),false)

    } ?: run {
        hideLoadingDialog()
        Logger.e("没有获取到默认的WDRC ${YxDeviceCache.deviceType} ${DefaultWdrc.hasDefaultWdrc(YxDeviceCache.deviceType)}")
        // 没有获取到默认WDRC时也重置状态
        YxDeviceCache.resetDevice()
        // Both the cache and the manager are reset before the pause and the event, so
        // DeviceReSetEvent is posted only after that state is cleared.
        YxManagement.getInstance().reSetDevice()
        delay(1000)
        delay(1000)
        EventBus.getDefault().post(DeviceReSetEvent())
        hideLoadingDialog()
        finish()
    }
}
