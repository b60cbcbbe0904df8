/*
 * Stores the boolean result of a gain step in a shared BooleanRef. On success it also sends the
 * four EQ values through OpenSettingByDefaultUtils.openGain, and then it releases the waiting
 * latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class FittingYxGainCallback(
    private val gainOk: Ref.BooleanRef,
    private val eql250: Int,
    private val eql750: Int,
    private val eqr250: Int,
    private val eqr750: Int,
    private val gainLatch: CountDownLatch
) : ComBaseCallBack<Boolean> {
    override fun onResult(_gain_ok: Boolean) {
        gainOk.element = _gain_ok

        if (gainOk.element) {
            OpenSettingByDefaultUtils.openGain(eql250, eql750, eqr250, eqr750)
        }
        // The latch is counted down on both outcomes, so the waiter is released even when gain
        // fails.
        gainLatch.countDown()
    }
}
