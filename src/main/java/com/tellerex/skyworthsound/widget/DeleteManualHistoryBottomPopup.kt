/*
 * Shows a bottom popup with cancel and confirm buttons and hands the user's answer to confirm:
 * false from tvCancel, true from tvConfirm, each followed by dismiss. The companion show
 * configures XPopup and returns the displayed instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DeleteManualHistoryPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class DeleteManualHistoryBottomPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    /**
     * The binding is created on first access, which happens in onCreate, so views are never looked
     * up before the popup's content exists.
     */
    private val binding by lazy {
        DeleteManualHistoryPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.delete_manual_history_popup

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

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): DeleteManualHistoryBottomPopup {
            // With destroy-on-dismiss set, call show again for each new prompt rather than
            // reopening a returned instance.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(DeleteManualHistoryBottomPopup(context, confirm))
                .show() as DeleteManualHistoryBottomPopup
        }
    }
}
