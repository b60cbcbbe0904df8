/*
 * Lets the user rename a speech item in a centered dialog prefilled with the current name. show()
 * stores that name in the companion's mText before building the popup, and onCreate reads it back
 * into the edit field. OK returns (true, text) through the callback, while cancel only dismisses.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.text.InputFilter
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.getString
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.EditSpeechNamePopupBinding
import com.tellerex.skyworthsound.utils.SpaceFilter

class EditSpeechNamePopup(
    context: Context, private val confirm: ((Boolean, String) -> Unit)? = null
) : CenterPopupView(context) {

    private val binding: EditSpeechNamePopupBinding by lazy {
        EditSpeechNamePopupBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int = R.layout.edit_speech_name_popup

    override fun onCreate() {
        super.onCreate()

        this.binding.tvName.setText(getString(R.string.resetname))
        // mText is shared by all instances, so this shows the text from the most recent show()
        // call.
        this.binding.etUserName.setText(mText)
        this.binding.tvNameLength.setText("")
        this.binding.tvCancel.clickNoRepeat {
            this.dismiss()
        }

        this.binding.tvOk.clickNoRepeat {
            this.confirm?.invoke(true, this.binding.etUserName.text.toString())
            this.dismiss()
        }
        // The filters are set after the prefill, so an existing name longer than 19 characters is
        // shown intact and only new input is limited.
        this.binding.etUserName.setFilters(
            arrayOf<InputFilter>(
                SpaceFilter(),
                InputFilter.LengthFilter(19)
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {
        private var mText: String = ""

        @JvmStatic
        fun show(
            context: Context, text: String, confirm: ((Boolean, String) -> Unit)? = null
        ): EditSpeechNamePopup {
            // This must be assigned before the popup is built, because onCreate reads it when
            // XPopup opens the view.
            mText = text
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true) //自定义Popup避免使用Window机制,优化了加载体验并提供了自定义PopupInfo机制
                .asCustom(EditSpeechNamePopup(context, confirm))
                .show() as EditSpeechNamePopup
        }
    }
}
