/*
 * Writes the boolean result of a level step into a shared BooleanRef, then counts down the latch
 * so a waiting thread can read it.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class FittingYxLevelCallback(
    private val levelOk: Ref.BooleanRef,
    private val levelLatch: CountDownLatch
) : ComBaseCallBack<Boolean> {
    override fun onResult(_level_ok: Boolean) {
        levelOk.element = _level_ok
        levelLatch.countDown()
    }
}
