/*
 * Shows a bottom popup with a cancel button and an appointment button. It passes the user's choice
 * to confirm, false for tvCancel and true for tvAppointment, and then dismisses itself. The
 * companion show sets up XPopup and returns the displayed instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ContactTheOptometristPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class ContactTheOptometristPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    private val binding by lazy {
        ContactTheOptometristPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.contact_the_optometrist_popup

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss, so it sees the popup still on screen.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvAppointment.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): ContactTheOptometristPopup {
            // Back press and an outside touch also close this popup, and this class calls confirm
            // only from the two buttons.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(ContactTheOptometristPopup(context, confirm))
                .show() as ContactTheOptometristPopup
        }
    }
}
