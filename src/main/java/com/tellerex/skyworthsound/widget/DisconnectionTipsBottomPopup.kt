/*
 * Presents disconnection tips in an XPopup bottom sheet with a fixed layout and two buttons. The
 * companion show method builds and displays it, and onCreate wires each button to report its
 * choice to the optional callback and then dismiss.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DisconnectionTipsPopupBinding

class DisconnectionTipsBottomPopup constructor(
    context: Context,
    private val confirm: ((isCancel: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Binds the layout named by getImplLayoutId, and is lazy so binding waits until XPopup has
     * inflated popupImplView.
     */
    private val binding by lazy {
        DisconnectionTipsPopupBinding.bind(popupImplView)
    }

    companion object{
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((isCancel: Boolean) -> Unit)? = null
        ):DisconnectionTipsBottomPopup {
            // A back press or a tap outside closes the sheet without calling the callback.
            val deleteHistoryBottomPopup =
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(DisconnectionTipsBottomPopup(context, confirm))
                    .show() as DisconnectionTipsBottomPopup
            return deleteHistoryBottomPopup
        }
    }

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

    override fun getImplLayoutId(): Int = R.layout.disconnection_tips_popup
}
