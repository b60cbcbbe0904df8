/*
 * Asks the user to confirm or cancel a deletion in an XPopup bottom sheet with a fixed layout and
 * no caller text. The companion show method builds and displays it, and onCreate wires the two
 * buttons. Each button passes its choice to the optional callback before dismissing the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DeleteHistoryBottomPopupBinding

/**
 * As in CancelRemoteFittingApplyPopup, the flag here is true for the confirm button and false for
 * the cancel button.
 */
class DeleteHistoryBottomPopup constructor(
    context: Context,
    private val confirm: ((isCancel: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    private val binding by lazy {
        DeleteHistoryBottomPopupBinding.bind(popupImplView)
    }

    companion object{
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((isCancel: Boolean) -> Unit)? = null
        ): DeleteHistoryBottomPopup {
            // A back press or a tap outside also closes the sheet, but those paths never call the
            // callback, so a caller waiting on it gets no answer.
            val deleteHistoryBottomPopup: DeleteHistoryBottomPopup =
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(DeleteHistoryBottomPopup(context, confirm))
                    .show() as DeleteHistoryBottomPopup
            return deleteHistoryBottomPopup
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            // The callback runs before dismiss, while the sheet is still on screen.
            confirm?.invoke(false)
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.delete_history_bottom_popup
}
