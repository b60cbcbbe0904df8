/*
 * Passes a UserEQTableBean result, which may be null, to a waiting thread. It sets the shared
 * ObjectRef first and then counts down the latch.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class UserEqTableCallback(
    private val bean: Ref.ObjectRef<UserEQTableBean?>,
    private val latch: CountDownLatch
) : ComBaseCallBack<UserEQTableBean> {
    override fun onResult(userMode: UserEQTableBean?) {
        bean.element = userMode
        latch.countDown()
    }
}
