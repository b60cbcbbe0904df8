/*
 * Shows a bottom sheet with confirm and cancel buttons and reports the choice as a Boolean: true
 * for confirm, false for cancel. The static show configures XPopup and displays it. onCreate wires
 * the buttons, and each one calls the callback before dismissing.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.FeedbackTipsPopupBinding

/**
 * 信息反馈提示
 */
class FeedbackTipsPopup constructor(
    context: Context,
    /**
     * true 确定  false取消
     */
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {
    /**
     * Lazy, so binding waits until onCreate, when popupImplView has been inflated from
     * getImplLayoutId.
     */
    private val binding by lazy { FeedbackTipsPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.feedback_tips_popup

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((Boolean) -> Unit)? = null
        ): FeedbackTipsPopup {
            // Drag is disabled and the view is destroyed after dismiss, so reopening takes another
            // show call that returns a new instance.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .isViewMode(true).asCustom(FeedbackTipsPopup(context, confirm)).show() as FeedbackTipsPopup
        }
    }
}
