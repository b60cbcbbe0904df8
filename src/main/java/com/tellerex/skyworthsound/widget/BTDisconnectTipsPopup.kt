/*
 * Shows a bottom sheet with one confirm button that passes true to an optional callback and then
 * closes the sheet. The companion show builds the popup through XPopup and returns the shown
 * instance. onCreate wires the button once the layout from getImplLayoutId has been inflated.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.BtDisconnectTipsPopupBinding

class BTDisconnectTipsPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {

    /**
     * The binding is lazy, so bind runs when onCreate first reads it, after super.onCreate(), with
     * the inflated layout in popupImplView.
     */
    private val binding by lazy { BtDisconnectTipsPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.bt_disconnect_tips_popup

    override fun onCreate() {
        super.onCreate()
        binding.run {
            // Only this button calls the callback, so closing by back press or outside touch
            // reports nothing.
            tvConfirm.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * 显示确认弹框
         */
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((Boolean) -> Unit)? = null,
        ): BTDisconnectTipsPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(
                    BTDisconnectTipsPopup(
                        context,
                        confirm
                    )
                )
                .show() as BTDisconnectTipsPopup
        }
    }
}
