/*
 * Stores the hearing-aid on/off state from a scene-mode event and releases a thread waiting on the
 * latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import cn.zennelia.base.utils.Logger
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收到获取助听数据后释放 latch */
class HxAidSubscriber(val latch: CountDownLatch) {
    /** 是否开启（mode == 11） */
    var on = false

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceSceneModeEvent) {
        // This event type also carries other modes. Only 10 (off) and 11 (on) are taken, and any
        // other mode leaves on unchanged and does not count the latch down.
        if (event.mode != 10 && event.mode != 11) return
        on = event.mode == 11
        Logger.e("HxSetting", "← HXDeviceSceneModeEvent mode=${event.mode} isLeft=${event.isLeft} → 该耳助听=${if (on) "开" else "关"}")
        latch.countDown()
    }
}
