/*
 * Asks the user to confirm or cancel in a bottom sheet, and reports true or false through an
 * optional callback before dismissing. Closing it by back press or an outside touch sends nothing
 * to the callback.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RevokeQuitBottomPopupBinding

/** 撤销退出底部弹出框 */
class RevokeQuitBottomPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) : BottomPopupView(context) {

    /**
     * Lazy because popupImplView exists only after XPopup inflates getImplLayoutId, so the first
     * access happens in onCreate.
     */
    private val binding by lazy { RevokeQuitBottomPopupBinding.bind(popupImplView) }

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

    override fun getImplLayoutId(): Int = R.layout.revoke_quit_bottom_popup

    companion object {
        /**
         * Each call builds a new popup. isDestroyOnDismiss releases it after it closes, and the
         * cast holds because asCustom receives this class.
         */
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null) = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(RevokeQuitBottomPopup(context, confirm))
            .show() as RevokeQuitBottomPopup
    }

}
