/*
 * Delivers a LightSensingBean result, which may be null, to a waiting thread. It writes the bean
 * into the shared ObjectRef, then counts down the latch so the value is visible when the wait
 * ends.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class LightSensingCallback(
    private val bean: Ref.ObjectRef<LightSensingBean?>,
    private val latch: CountDownLatch
) : ComBaseCallBack<LightSensingBean> {
    override fun onResult(lightSensing: LightSensingBean?) {
        bean.element = lightSensing
        latch.countDown()
    }
}
