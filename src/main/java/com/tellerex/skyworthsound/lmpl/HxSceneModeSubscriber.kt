/*
 * Waits for the headset's current scene mode and stores it for the thread blocked on the latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收到获取场景成功后释放 latch */
class HxSceneModeSubscriber(val latch: CountDownLatch) {
    /** 当前场景 0-4（HXDeviceSceneModeEvent.mode） */
    var mode = -1

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceSceneModeEvent) {
        // Only scenes 0 to 4 are taken, and other modes such as 10 or 11 are ignored. If no
        // matching event arrives, mode stays -1.
        if (event.mode !in 0..4) return
        mode = event.mode
        latch.countDown()
    }
}
