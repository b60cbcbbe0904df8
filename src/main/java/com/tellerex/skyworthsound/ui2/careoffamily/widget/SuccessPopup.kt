/*
 * Shows a bottom success popup whose single confirm button only dismisses it. show stores the
 * given text in a companion field, then builds the popup through XPopup.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.SuccessPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class SuccessPopup(context: Context, private val confirm: ((Boolean, String) -> Unit)? = null) : MyBottomPopupView(context) {

    private val binding: SuccessPopupBinding by lazy {SuccessPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.success_popup
    }
    override fun onCreate() {
        super.onCreate()
        // No callback runs here; closing is the only effect of this button.
        binding.tvConfirm.clickNoRepeat {
            dismiss()
        }

    }
    companion object {
        /**
         * This is held at class level, so every show call overwrites the value shared by all
         * instances.
         */
        private var mText = ""


        /**
         * Each call builds a new popup that is destroyed on dismiss, and it can be closed by back
         * press or an outside touch.
         */
        @JvmStatic
        fun show(context: Context, text: String, confirm: ((Boolean, String) -> Unit)? = null): SuccessPopup {
            mText = text
            return XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(SuccessPopup(context, confirm))
                    .show() as SuccessPopup
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }


}
