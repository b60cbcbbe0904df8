/*
 * Shows a bottom popup with an optional message and two buttons, and reports the choice through
 * confirm: false from tvCancel, true from tvConfirm, each followed by dismiss. The companion show
 * builds it through XPopup and returns the shown instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.CyralixDisconnectionPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class CyralixDisconnectionPopup(
    context: Context,
    private val content: String?,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    private val binding by lazy {
        CyralixDisconnectionPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.cyralix_disconnection_popup

    override fun onCreate() {
        super.onCreate()
        // A null or empty message leaves the layout's own tip text in place, and show's default of
        // "" lands here.
        if (!content.isNullOrEmpty()) {
            binding.tvTip.text = content
        }
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, content: String = "", confirm: ((Boolean) -> Unit)? = null): CyralixDisconnectionPopup {
            // Back press, outside touch and drag are all turned off, so the user can close it only
            // with the two buttons. isDestroyOnDismiss(true) makes XPopup destroy the popup once
            // it closes.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(CyralixDisconnectionPopup(context, content, confirm))
                .show() as CyralixDisconnectionPopup
        }
    }

    fun getContent() : String?{
        return content;
    }
}
