/*
 * Shows a bottom sheet with confirm and cancel buttons and reports the tap as one Boolean: true
 * for confirm, false for cancel. The static show builds it with XPopup, which inflates the layout
 * named by getImplLayoutId. onCreate then wires both buttons, and each tap runs the callback
 * before dismissing.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.EditProfileTipsPopupBinding

/**
 * 编辑用户信息提示
 */
class EditProfileTipsPopup constructor(
    context: Context,
    /**
     * true 确定  false取消
     */
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {
    /**
     * Lazy, so the binding is made on first use in onCreate, after XPopup has inflated
     * popupImplView.
     */
    private val binding by lazy { EditProfileTipsPopupBinding.bind(popupImplView) }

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

    override fun getImplLayoutId(): Int = R.layout.edit_profile_tips_popup

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((Boolean) -> Unit)? = null
        ): EditProfileTipsPopup {
            // Drag is off and the view is destroyed on dismiss, so each showing needs a new show
            // call. The cast holds because asCustom receives an instance of this class.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .isViewMode(true).asCustom(EditProfileTipsPopup(context, confirm)).show() as EditProfileTipsPopup
        }
    }
}
