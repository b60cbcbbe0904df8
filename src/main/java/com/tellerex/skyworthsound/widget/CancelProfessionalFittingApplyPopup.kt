/*
 * Shows a cancel/confirm bottom sheet whose message comes from the caller. show passes the text to
 * the constructor, which keeps it in mContent. onCreate writes it to tvContent before wiring the
 * buttons: cancel reports false, confirm reports true, and each then dismisses the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.CancelProfessionalFittingApplyPopupBinding

class CancelProfessionalFittingApplyPopup(
    context: Context,
    content: String,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {

    private val binding by lazy {
        CancelProfessionalFittingApplyPopupBinding.bind(popupImplView)
    }

    /**
     * The text is held here until onCreate, when the view exists to show it. Nothing else in this
     * class changes it.
     */
    private var mContent: String = content

    override fun getImplLayoutId(): Int = R.layout.cancel_professional_fitting_apply_popup

    override fun onCreate() {
        super.onCreate()
        binding.run {
            tvContent.text = mContent
            tvCancel.clickNoRepeat {
                confirm?.invoke(false)
                dismiss()
            }
            // The callback runs before dismiss, so it fires while the sheet is still on screen.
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
            content: String,
            confirm: ((Boolean) -> Unit)? = null,
        ): CancelProfessionalFittingApplyPopup {
            // Back press and outside touch also close the sheet, but without any callback.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(
                    CancelProfessionalFittingApplyPopup(context, content, confirm)
                )
                .show() as CancelProfessionalFittingApplyPopup
        }
    }
}
