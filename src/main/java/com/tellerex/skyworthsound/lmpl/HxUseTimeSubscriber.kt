/*
 * Collects left and right ear usage times from a scene-times event. The result goes either to a
 * thread waiting on the latch or, once onLate is set, to a callback for a reply that arrives after
 * the wait.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.event.HXDeviceSceneTimesEvent
import cn.zennelia.base.utils.Logger
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收到获取用时数据后回调 */
class HxUseTimeSubscriber(val latch: CountDownLatch) {
    /** 左右耳使用时长，长度 8：前 4 项为 leftTimes，后 4 项为 rightTimes */
    @Volatile var values: List<Long>? = null

    /** 非空时在订阅线程直接回调结果，不再释放 latch */
    @Volatile var onLate: ((List<Long>) -> Unit)? = null

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: HXDeviceSceneTimesEvent) {
        // Only the first four entries of each array are read. Left [1,2,3,4] and right [5,6,7,8]
        // give values [1,2,3,4,5,6,7,8].
        val byHour = ArrayList<Long>(8)
        for (i in 0 until 4) byHour.add(event.leftTimes[i].toLong())
        for (i in 0 until 4) byHour.add(event.rightTimes[i].toLong())
        values = byHour
        val lSec = event.leftTimes.toList()
        val rSec = event.rightTimes.toList()
        Logger.e("HxSetting", "← HXDeviceSceneTimesEvent 左耳(秒)=$lSec 右耳(秒)=$rSec")
        // With onLate set, values is still updated, but the list goes straight to the callback and
        // the latch is not counted down.
        onLate?.let { it.invoke(byHour); return }
        latch.countDown()
    }
}
