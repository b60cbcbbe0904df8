/*
 * Warns about low battery before an OTA upgrade with a blocking bottom sheet. Back press and
 * outside touches are off, so the confirm button, which passes true to the callback and then
 * dismisses, is the only way to close it. Dragging is not turned off.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.OtaLowBatteryPopupBinding
import kotlin.jvm.JvmStatic

/**
 *<p>OTA升级低电量弹窗</p>
 */
class OTALowBatteryPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {
    private val binding by lazy { OtaLowBatteryPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // The callback only ever receives true, so any call to it means the user acknowledged the
        // warning.
        binding.tvConfirm.clickNoRepeat { confirm?.invoke(true);dismiss() }
    }


    override fun getImplLayoutId(): Int = R.layout.ota_low_battery_popup

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((result: Boolean) -> Unit)? = null): OTALowBatteryPopup {
            // The popup is destroyed on dismiss, so a later warning needs a new call to show.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(OTALowBatteryPopup(context, confirm)).show() as OTALowBatteryPopup
        }
    }
}
