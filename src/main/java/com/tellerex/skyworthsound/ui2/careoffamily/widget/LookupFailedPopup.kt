/*
 * Shows a two-button bottom popup built from the lookupfailed_popup layout and reports the tap
 * through confirm. OK sends true and cancel sends false, both with an empty string, and the popup
 * dismisses itself after either. It is opened through show, which builds it with XPopup so that it
 * is destroyed on dismiss, closes on a back press or an outside tap, and does not raise the soft
 * keyboard.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.LookupfailedPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class LookupFailedPopup(
    context: Context,
    private val confirm: ((ok: Boolean, text: String) -> Unit)? = null,
) : MyBottomPopupView(context) {

    /**
     * Built lazily and first read in onCreate, after super.onCreate() has run.
     */
    private val binding: LookupfailedPopupBinding by lazy {
        LookupfailedPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.lookupfailed_popup
    }

    override fun onCreate() {
        super.onCreate()

        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, "")
            dismiss()
        }

        binding.tvOk.clickNoRepeat {
            confirm?.invoke(true, "")
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    companion object {

        private var mText = ""

        @JvmStatic
        fun show(
            context: Context, text: String,
            confirm: ((ok: Boolean, text: String) -> Unit)? = null,
        ): LookupFailedPopup {
            mText = text
            // The returned popup is cast because XPopup's show returns the base popup type.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(LookupFailedPopup(context, confirm)).show() as LookupFailedPopup
        }
    }
}
