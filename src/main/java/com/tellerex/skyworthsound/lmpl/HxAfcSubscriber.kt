/*
 * Stores one ear's feedback-cancellation state from the event bus and releases a thread waiting on
 * the latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceAFCEvent
import cn.zennelia.base.utils.Logger
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收到反馈消除数据后释放 latch */
class HxAfcSubscriber(val latch: CountDownLatch) {
    /** 是否开启（mode != 0） */
    var on = false

    /**
     * POSTING runs this on the thread that posted the event, and every HXDeviceAFCEvent counts the
     * latch down, whichever ear it comes from.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceAFCEvent) {
        // Any non-zero mode counts as on, so mode 2 gives true.
        on = event.mode != 0
        Logger.e("HxSetting", "← HXDeviceAFCEvent mode=${event.mode} isLeft=${event.isLeft} → 该耳反馈消除=${if (on) "开" else "关"}")
        latch.countDown()
    }
}
