/*
 * Waits, with a timeout, for the first value from any of several LiveData sources. watchNow
 * attaches a forever-observer to each source and keeps a way to remove it. The first observer to
 * fire wins a compare-and-set, runs its handler and opens the latch. await blocks the caller until
 * that happens or the timeout passes, then removes all observers on the main thread.
 */
package com.tellerex.skyworthsound.lmpl

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import cn.zennelia.base.architecture.MyUnPeekLiveData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 等一组 LiveData 中**首个**更新，配合超时。
 *
 * 用法：
 * ```
 * val race = LiveDataRace(timeoutMs = 2500)
 * race.watchNow(dataB001.powerLevel) { println("B001 = $it") }
 * race.watchNow(dataB002.powerLevel) { println("B002 = $it") }
 * val ok = race.await()
 * if (ok) println("至少一路在可用时间内回来")
 * ```
 */
internal class LiveDataRace(private val timeoutMs: Long) {

    private val latch = CountDownLatch(1)
    /**
     * Makes sure onValue runs for one value only, even when several sources fire at once or one
     * source fires repeatedly.
     */
    private val resolved = AtomicBoolean(false)

    // 记录所有 observer，await 完成后集中卸载
    private val detachers = ArrayList<() -> Unit>()

    /**
     * 对该 ``MyUnPeekLiveData`` 安装 ``observeForever``。
     * 所有被观察的 LiveData 中首个到达的值才调用 ``onValue(value)``，并 ``countDown`` 释放 ``await``。
     */
    fun <T> watchNow(liveData: MyUnPeekLiveData<T>, onValue: (T) -> Unit) {
        // Later values, including ones that arrive before detach has run, fail the compare-and-set
        // and are dropped.
        val observer = Observer<T> { v ->
            if (resolved.compareAndSet(false, true)) {
                onValue(v)
                latch.countDown()
            }
        }
        // 持有这条 observer 的解绑函数，await 完成后在主线程统一调用
        detachers.add { liveData.removeObserver(observer) }
        liveData.observeForever(observer)
    }

    /**
     * 阻塞等待（不要在主线程调：本方法**同步**等 ``timeoutMs`` 之内有没有值回来）。
     *
     * @return ``true`` = 至少一路在超时前返回；``false`` = 都没回（已超时或被中断）。
     */
    fun await(): Boolean {
        val ok = try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so code further up can still see the interruption; an
            // interrupted wait counts as no result.
            Thread.currentThread().interrupt()
            false
        }
        // 落幕 -> 在主线程把所有 observer 全卸掉，防止超时后晚到的回调副作用
        detach()
        return ok
    }

    private fun detach() {
        // Copies and then clears the list before posting, so the posted block works on a fixed set
        // and a second detach call removes nothing twice.
        val snapshot = ArrayList(detachers)
        detachers.clear()
        runOnMainThread {
            snapshot.forEach { it() }
        }
    }
}

/** Runs the block on the main thread (posted; the caller does not wait). */
internal fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
