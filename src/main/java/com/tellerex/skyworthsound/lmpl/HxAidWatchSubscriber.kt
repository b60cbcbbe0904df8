/*
 * Keeps listening for hearing-aid switch events and turns each one into per-ear on/off pushes to
 * the page. One event becomes one or two onPush calls, depending on the device type and the
 * current connect status.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import cn.zennelia.base.utils.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 持续订阅助听开关变化并推送给页面：mode==11 开、mode==10 关。
 * onPush 的参数依次为（是否左耳，是否开启）。
 */
class HxAidWatchSubscriber(private val onPush: (Boolean, Boolean) -> Unit) {
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceSceneModeEvent) {
        if (event.mode != 10 && event.mode != 11) return
        val on = event.mode == 11
        val st = HXManagement.getConnectStatusDAB005_B_M()
        Logger.e(
            "HxSetting",
            "← HXDeviceSceneModeEvent mode=${event.mode} isLeft=${event.isLeft} → 助听开关变化，推给页面（connectStatus=$st）",
        )
        // On a device that is not DAB001, the same state is pushed for both ears.
        if (!HXManagement.isDAB001()) {
            onPush(true, on)
            onPush(false, on)
            return
        }
        // On DAB001, the reporting ear gets the new state. The other ear is pushed as off only
        // when connectStatus is 0 after a left-ear event, or 1 after a right-ear event.
        if (event.isLeft) {
            onPush(true, on)
            // connectStatus 为 0 时另一耳推为关
            if (st == 0) onPush(false, false)
        } else {
            onPush(false, on)
            if (st == 1) onPush(true, false)
        }
    }
}
