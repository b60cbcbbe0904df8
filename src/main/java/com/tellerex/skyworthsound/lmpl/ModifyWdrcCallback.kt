/*
 * Turns the result of a WDRC modify call into a message via deviceApi.wdrcResultMsg, then releases
 * the latch. On failure the text is chosen in order: disconnected first, then an SPP link asking
 * the user to re-pair, and otherwise a generic failure.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ModifyWdrcCallback(
    private val msg: Ref.ObjectRef<String?>,
    private val deviceApi: DeviceApiImpl,
    private val latch: CountDownLatch
) : ComBaseCallBack<Boolean> {
    override fun onResult(result: Boolean) {
        if (result) {
            msg.element = deviceApi.wdrcResultMsg(true, "WDRC设置成功")
        } else if (!YxManagement.getInstance().isConnect) {
            msg.element = deviceApi.wdrcResultMsg(false, "蓝牙已断开，WDRC设置失败")
        } else if (YxManagement.getInstance().isSpp) {
            msg.element = deviceApi.wdrcResultMsg(false, "WDRC设置失败,系统蓝牙没有正常配对，请重新配对助听器")
        } else {
            msg.element = deviceApi.wdrcResultMsg(false, "WDRC设置失败")
        }
        latch.countDown()
    }
}
