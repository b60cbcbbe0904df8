/*
 * Asks the user to confirm in a bottom sheet. Cancel only closes it, while confirm passes true to
 * the optional callback and then closes it. The companion show builds the popup, displays it and
 * returns it through XPopup.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.CancelAccountBottomPopupBinding

class CancelAccountBottomPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {

    private val binding by lazy { CancelAccountBottomPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.cancel_account_bottom_popup

    override fun onCreate() {
        super.onCreate()
        binding.run {
            // No callback runs here, so the caller hears nothing on cancel, back press or outside
            // touch.
            tvCancel.clickNoRepeat {
                dismiss()
            }
            tvConfirm.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): CancelAccountBottomPopup {
            // The popup is destroyed on dismiss, so each call makes a new one. The cast holds
            // because show returns the view given to asCustom.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(CancelAccountBottomPopup(context, confirm))
                .show() as CancelAccountBottomPopup
        }
    }
}
