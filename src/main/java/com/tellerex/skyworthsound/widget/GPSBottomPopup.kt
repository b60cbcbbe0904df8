/*
 * Shows a bottom sheet asking about location permission; cancel reports false and confirm reports
 * true through the callback. After reporting, the popup dismisses itself. show builds it with
 * XPopup and returns the shown instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.GpsTipsPopupBinding

/**
 * 地理位置权限提示
 */
class GPSBottomPopup constructor(
    context: Context,
    /**
     * true 开启  false取消
     */
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {
    /**
     * Deferred until onCreate, when popupImplView exists.
     */
    private val binding by lazy { GpsTipsPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int = R.layout.gps_tips_popup

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): GPSBottomPopup {
            // enableDrag is not called here, so drag keeps XPopup's default, and the view is
            // destroyed on dismiss.
            return XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false).isViewMode(true)
                .asCustom(GPSBottomPopup(context, confirm)).show() as GPSBottomPopup
        }
    }
}
