/*
 * Hands an INRConfigBean result, possibly null, to a waiting thread. It sets the shared ObjectRef
 * before counting down the latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class InrConfigCallback(
    private val bean: Ref.ObjectRef<INRConfigBean?>,
    private val latch: CountDownLatch
) : ComBaseCallBack<INRConfigBean> {
    override fun onResult(inr: INRConfigBean?) {
        bean.element = inr
        latch.countDown()
    }
}
