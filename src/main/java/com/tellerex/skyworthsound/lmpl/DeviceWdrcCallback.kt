/*
 * Reads WDRC data from both sides in turn. The left-side reply stores its entity and starts the
 * next read with this same callback. The other reply stores the right entity, caches the combined
 * adjust gain on deviceApi and releases the latch. A thrown exception or an error callback instead
 * sets errorMsg and releases the latch, so each path counts down once.
 */
package com.tellerex.skyworthsound.lmpl

import com.jalbetix.ota.ha.WDRCEntity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class DeviceWdrcCallback(
    private val leftEntity: Ref.ObjectRef<WDRCEntity?>,
    private val errorMsg: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch,
    private val rightEntity: Ref.ObjectRef<WDRCEntity?>,
    private val deviceApi: DeviceApiImpl
) : YxManagement.GetWDRCEntityCallBack {
    override fun getWDRCEntityCallBack(entity: WDRCEntity?, isLeft: Boolean) {
        Logger.e("获取WDRC数据成功 isLeft=$isLeft")
        if (isLeft) {
            leftEntity.element = entity
            try {
                YxManagement.getInstance().doLoadingImageFromDUT(false, this)
            } catch (e: Exception) {
                Logger.e("getDeviceWdrc", "doLoadingImageFromDUT(false) 异常 ${e.message}")
                errorMsg.element = "获取WDRC数据失败: ${e.message}"
                latch.countDown()
            }
        } else {
            rightEntity.element = entity
            // This runs only after the left entity has been stored, so both sides are available to
            // getWdrcAdjustGain.
            deviceApi.cachedWdrcAdjustGain =
                deviceApi.getWdrcAdjustGain(leftEntity.element, rightEntity.element)
            latch.countDown()
        }
    }

    override fun getWDRCEntitERRORCallBack(isLeft: Boolean) {
        Logger.e("getWDRCEntitERRORCallBack isLeft=$isLeft")
        errorMsg.element = "获取WDRC数据失败"
        latch.countDown()
    }
}
