/*
 * This is the same factory WDRC restore, with the same lookup and the same fallback branch. The
 * difference is that the result of the sent WDRC goes to ResetDeviceCallback. On success, that
 * callback runs the same wait, reset, event and finish sequence that this function's fallback runs
 * directly.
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
internal suspend fun SettingActivity.restoreFactoryWdrcSecond(){
    val wdrc = DefaultWdrc.getDefaultWdrc(YxDeviceCache.deviceType) {
        mHomeViewModel.getDeviceList()
    }
    if (wdrc != null) {
        Log.e("恢复出厂",wdrc.toString())
    }
    // 发送指令
    wdrc?.let {
        // ResetDeviceCallback receives a boolean, and it resets the device only when that value is
        // true.
        YxManagement.getInstance().setWDRC(
            it,ResetDeviceCallback(this),false)

    } ?: run {
        hideLoadingDialog()
        Logger.e("没有获取到默认的WDRC ${YxDeviceCache.deviceType} ${DefaultWdrc.hasDefaultWdrc(YxDeviceCache.deviceType)}")
        // 没有获取到默认WDRC时也重置状态
        YxDeviceCache.resetDevice()
        // The fallback matches ResetDeviceCallback's success path, so both outcomes leave the
        // cache and the manager reset.
        YxManagement.getInstance().reSetDevice()
        delay(1000)
        delay(1000)
        EventBus.getDefault().post(DeviceReSetEvent())
        hideLoadingDialog()
        finish()
    }
}
