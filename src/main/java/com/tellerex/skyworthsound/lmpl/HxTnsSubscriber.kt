/*
 * Stores one ear's transient-noise-cancellation state from the event bus and releases a thread
 * waiting on the latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import cn.zennelia.base.utils.Logger
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收到瞬态噪音消除数据后释放 latch */
class HxTnsSubscriber(val latch: CountDownLatch) {
    /** 是否开启（mode != 0） */
    var on = false

    /**
     * POSTING runs this on the posting thread, and every HXDeviceTNSEvent counts the latch down,
     * whichever ear sent it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceTNSEvent) {
        // Any non-zero mode counts as on, so mode 3 gives true.
        on = event.mode != 0
        Logger.e("HxSetting", "← HXDeviceTNSEvent mode=${event.mode} isLeft=${event.isLeft} → 该耳瞬噪消除=${if (on) "开" else "关"}")
        latch.countDown()
    }
}
