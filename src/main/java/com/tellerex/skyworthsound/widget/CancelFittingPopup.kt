/*
 * Shows a bottom sheet with cancel and confirm buttons that report to one optional callback, false
 * for cancel and true for confirm, and then close it. The companion show builds and shows the
 * popup through XPopup and returns the instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.CancelFittingPopupBinding

class CancelFittingPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {

    /**
     * The bind waits until onCreate first reads it, when the layout from getImplLayoutId is in
     * popupImplView.
     */
    private val binding by lazy {
        CancelFittingPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.cancel_fitting_popup

    override fun onCreate() {
        super.onCreate()
        binding.run {
            // Closing by back press or outside touch never calls confirm, so a caller can't count
            // on getting false when the user backs out.
            tvCancel.clickNoRepeat {
                confirm?.invoke(false)
                dismiss()
            }
            tvConfirm.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * 显示取消验配的Popup
         */
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((Boolean) -> Unit)? = null,
        ): CancelFittingPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(
                    CancelFittingPopup(context, confirm)
                )
                .show() as CancelFittingPopup
        }
    }
}
