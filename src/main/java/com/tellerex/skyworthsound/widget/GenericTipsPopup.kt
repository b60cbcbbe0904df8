/*
 * Shows a single-button popup with a caller-given string and reports the tap through an optional
 * callback. show configures it with XPopup and returns the instance. onCreate writes the text and
 * wires the button. Back press and outside touch also close it.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.util.Log
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.GenericTipsPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

/**
 * 通用提示popup
 */
class GenericTipsPopup(
    private val genericString: String,
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(
            generic: String,
            context: Context,
            confirm: ((Boolean) -> Unit)? = null
        ): GenericTipsPopup {
            Log.e("debug", "show BTDisconnectTipsPopup")
            // The cast holds because show returns the popup that was passed to asCustom.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(GenericTipsPopup(generic, context, confirm))
                .show() as GenericTipsPopup
        }
    }

    private val binding by lazy {
        GenericTipsPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.generic_tips_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The text view is always overwritten, so an empty string shows a blank message instead of
        // the layout's default.
        binding.tvGeneric.text = genericString
        // The callback runs before dismiss and always receives true. Closing by back press or
        // outside tap never calls it.
        binding.tvConfirm.clickNoRepeat {
            confirm?.let { it(true)
            }
            dismiss()
        }
    }

}
