/*
 * Copies the mode index from a HearModeConfigBean reply into a shared IntRef. The ref keeps its
 * previous value when the reply is null or isResult is false, and the latch is released either
 * way.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ModeConfigCallback(
    private val id: Ref.IntRef,
    private val latch: CountDownLatch
) : ComBaseCallBack<HearModeConfigBean> {
    override fun onResult(mode: HearModeConfigBean?) {
        if (mode != null && mode.isResult) {
            id.element = mode._mode_index
        }
        latch.countDown()
    }
}
