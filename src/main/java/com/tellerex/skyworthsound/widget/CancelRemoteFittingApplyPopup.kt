/*
 * Shows a bottom sheet with caller-supplied text and two buttons, built and displayed through
 * XPopup by the companion show method. The constructor stores the text, and onCreate writes it
 * into the inflated layout and wires both buttons. Each button reports its choice to the optional
 * callback and then dismisses the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.CancelRemoteFittingApplyPopupBinding

/**
 * Bottom sheet showing caller text. Its callback gets true from the confirm button and false from
 * the cancel button.
 */
class CancelRemoteFittingApplyPopup constructor(
    context: Context,
    content:String,
    private val confirm: ((isCancel: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    private var mContent = content

    /**
     * This is lazy because popupImplView exists only after XPopup inflates the layout from
     * getImplLayoutId, and it is first read in onCreate.
     */
    private val binding by lazy {
        CancelRemoteFittingApplyPopupBinding.bind(popupImplView)
    }

    companion object{
        @JvmStatic
        fun show(
            context: Context,
            content: String,
            confirm: ((isCancel: Boolean) -> Unit)? = null
        ): CancelRemoteFittingApplyPopup {
            // show() returns the base popup type, so the cast recovers this class. Because of
            // isDestroyOnDismiss, the returned instance cannot be reused once it closes.
            val cancelRemoteFittingApplyPopup: CancelRemoteFittingApplyPopup =
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(CancelRemoteFittingApplyPopup(context, content, confirm))
                    .show() as CancelRemoteFittingApplyPopup
            return cancelRemoteFittingApplyPopup
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvContent.text = mContent
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.cancel_remote_fitting_apply_popup
}
