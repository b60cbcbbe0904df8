/*
 * Shows a bottom sheet with cancel and confirm buttons, whose text comes entirely from its layout.
 * Confirm passes true to the optional callback and then dismisses. Cancel, back press or an
 * outside touch only dismiss, so the caller hears only about confirmation. show builds the popup
 * through XPopup and casts the result back.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RevokeBottomPopupBinding

class RevokeBottomPopup(context: Context, private val confirm: ((Boolean)-> Unit)? = null): BottomPopupView(context) {

    companion object{
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean)-> Unit)? = null): RevokeBottomPopup {
            // The popup is destroyed on dismiss, so each call to show creates a new instance.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true )
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(RevokeBottomPopup(context, confirm))
                .show() as RevokeBottomPopup
        }
    }

    private val binding by lazy {
        RevokeBottomPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.revoke_bottom_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // The callback is invoked before dismiss, and it is skipped when it is null.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
