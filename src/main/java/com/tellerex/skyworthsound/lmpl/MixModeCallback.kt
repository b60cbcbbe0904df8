/*
 * Stores a MixModeBean reply in the shared ObjectRef and then releases the latch. Unlike the other
 * bean callbacks, the parameter is declared non-null.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class MixModeCallback(
    private val bean: Ref.ObjectRef<MixModeBean?>,
    private val latch: CountDownLatch
) : ComBaseCallBack<MixModeBean> {
    override fun onResult(mixMode: MixModeBean) {
        bean.element = mixMode
        latch.countDown()
    }
}
