/*
 * Shows a bottom sheet about GPS and reports the user's choice as a Boolean through the optional
 * confirm callback. The companion show builds and displays it, and onCreate wires both buttons so
 * each one reports its answer and then closes the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.GpsStoreTipsPopupBinding

class GPSStorePopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Lazy because popupImplView exists only after the layout from getImplLayoutId is inflated, so
     * the first access must wait until onCreate.
     */
    private val binding: GpsStoreTipsPopupBinding by lazy {
        GpsStoreTipsPopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // Cancel passes false and confirm passes true. Closing by back press or outside touch
        // calls neither handler, so confirm is never invoked in that case.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.gps_store_tips_popup

    companion object {

        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): GPSStorePopup {
            // Destroyed on dismiss, so each call builds a new instance. show() returns the base
            // popup type, hence the cast.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(GPSStorePopup(context, confirm)).show() as GPSStorePopup
        }
    }
}
