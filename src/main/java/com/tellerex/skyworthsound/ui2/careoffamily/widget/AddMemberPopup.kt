/*
 * Shows a bottom popup whose text field is prefilled with the text passed to show, and reports the
 * user's choice through confirm. Cancel sends false with an empty string, OK sends true with the
 * field's current text, and both then dismiss. The prefill goes through a companion field that
 * show writes before building the popup and onCreate reads, so the popup should be opened through
 * show.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AddMemberPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class AddMemberPopup(
    context: Context,
    private val confirm: ((ok: Boolean, text: String) -> Unit)? = null,
) : MyBottomPopupView(context) {

    /**
     * Built lazily, so it is first created when onCreate reads it after super.onCreate() has run.
     */
    private val binding: AddMemberPopupBinding by lazy {
        AddMemberPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.add_member_popup
    }

    override fun onCreate() {
        super.onCreate()

        binding.etUserName.setText(mText)
        // Puts the cursor after the prefilled text; for example, "Mom" places it at index 3.
        binding.etUserName.setSelection(mText.length)

        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, "")
            dismiss()
        }

        binding.tvOk.clickNoRepeat {
            confirm?.invoke(true, binding.etUserName.text.toString())
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {

        /**
         * Shared by every instance and holds the text from the latest show call, so a popup built
         * directly without show is prefilled with whatever was passed last.
         */
        private var mText = ""

        @JvmStatic
        fun show(
            context: Context, text: String,
            confirm: ((ok: Boolean, text: String) -> Unit)? = null,
        ): AddMemberPopup {
            mText = text
            // The popup is destroyed on dismiss, closes on a back press or an outside tap, and
            // never opens the keyboard by itself. The result is cast because XPopup's show returns
            // the base popup type.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AddMemberPopup(context, confirm)).show() as AddMemberPopup
        }
    }
}
