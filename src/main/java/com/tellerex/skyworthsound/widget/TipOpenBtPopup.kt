/*
 * Shows a bottom sheet with two choices and reports the pick through the optional confirm
 * callback: tvCancel passes false and tvLogin passes true, and each then closes the sheet. Callers
 * open it through show, and the sheet is destroyed once dismissed.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.TipOpenBtPopupBinding

class TipOpenBtPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): TipOpenBtPopup {
            // Back press and outside touch also close the sheet but never run confirm, so a caller
            // may get no answer at all.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(TipOpenBtPopup(context, confirm))
                .show() as TipOpenBtPopup
        }
    }

    /**
     * Made lazily, so the binding is created on first use in onCreate over the view inflated from
     * getImplLayoutId.
     */
    private val binding by lazy { TipOpenBtPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvLogin.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.tip_open_bt_popup
}
