/*
 * Passes an AFCConfigBean result, which may be null, to a waiting thread. The bean goes into the
 * shared ObjectRef first, then the latch is released so the reader sees the value.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class AfcConfigCallback(
    private val bean: Ref.ObjectRef<AFCConfigBean?>,
    private val latch: CountDownLatch
) : ComBaseCallBack<AFCConfigBean> {
    override fun onResult(afc: AFCConfigBean?) {
        bean.element = afc
        latch.countDown()
    }
}
