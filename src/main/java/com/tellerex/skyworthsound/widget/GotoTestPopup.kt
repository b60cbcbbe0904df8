/*
 * Shows a popup with cancel and confirm buttons and remembers the last one shown. Each show first
 * dismisses the remembered popup, then builds and stores a new one, so only the latest stays open.
 * Each button reports false or true through the callback and then closes the popup.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DisconnectionPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class GotoTestPopup(context: Context,private val confirm: ((Boolean) -> Unit )? = null) : MyBottomPopupView(context) {

    companion object {
        /**
         * This is shared across all calls and holds the popup from the latest show, until it is
         * dismissed.
         */
        var disconnectionPopup: GotoTestPopup? = null

        @JvmStatic
        fun show(context: Context,confirm: ((Boolean) -> Unit )? = null):GotoTestPopup{
            disconnectionPopup?.dismiss()
            // This local shadows the companion property, so the this. prefix below is needed to
            // store into it.
            val disconnectionPopup = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(GotoTestPopup(context,confirm))
                .show()
            this.disconnectionPopup = disconnectionPopup as GotoTestPopup
            return this.disconnectionPopup!!
        }
    }
    private val binding by lazy {
        // goto_test_popup is bound with DisconnectionPopupBinding, so that layout must hold the
        // tvCancel and tvConfirm views this binding expects.
        DisconnectionPopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.goto_test_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.let ({
                it.invoke(false)
            }
            )
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.let ({
                it.invoke(true)
            })
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (disconnectionPopup === this) {
            disconnectionPopup = null
        }
    }
}
