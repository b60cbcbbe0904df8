/*
 * Wraps a GainAdjustmentView callback so that repeated results from the same listener are
 * throttled through the shared GainSafeEvent state, while results with isUp true always pass.
 */
@file:JvmName("GainAdjustmentActivityKt")

package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.widget.GainAdjustmentView
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQItemBean

fun GainAdjustmentView.setSafeCallback(clickAction: (bean: UserEQItemBean, isUp: Boolean) -> Unit) {
    setCallBack(object : GainAdjustmentView.OnUserEqItemBeanBack {
        override fun onResult(bean: UserEQItemBean, isUp: Boolean) {
            // hashCode() here is the anonymous listener's own, so the first result from a newly
            // tracked listener always passes.
            if (hashCode() != GainSafeEvent.hash) {
                GainSafeEvent.hash = hashCode()
                GainSafeEvent.lastClickTime = System.currentTimeMillis()
                clickAction.invoke(bean, isUp)
            } else {
                val time = System.currentTimeMillis()
                // Example: accepted at 1000 ms, a non-up result at 1150 is dropped (150 ≤ 200),
                // one at 1250 passes.
                if ((time - GainSafeEvent.lastClickTime > GainSafeEvent.SPACE_TIME) || (isUp)) {
                    GainSafeEvent.lastClickTime = time
                    clickAction.invoke(bean, isUp)
                }
            }
        }
    })
}
