/*
 * Shows a centred dialog for editing a nickname of up to 8 characters and returns a confirmed flag
 * plus the text. show stores the starting text in the companion field mText before XPopup builds
 * the view. onCreate reads mText to fill the field, put the cursor at the end and set the counter.
 * Cancel passes false with an empty string, and OK passes true with the field's current text. Both
 * buttons then dismiss the dialog.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.EditUserNamePopupBinding
import com.tellerex.skyworthsound.utils.SpaceFilter

/**
 * 编辑用户昵称
 */
class EditUserNamePopup constructor(
    context: Context,
    /**
     * true 确定  false取消 String 用户昵称
     */
    private val confirm: ((Boolean, String) -> Unit)? = null
) : CenterPopupView(context) {
    private val binding by lazy { EditUserNamePopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.etUserName.setText(mText)
        binding.etUserName.setSelection(mText.length)
        // For example, a preset "abc" gives the label "3/8".
        val nameLength = "${mText.length}/8"
        binding.tvNameLength.text = nameLength

        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, "")
            dismiss()
        }
        binding.tvOk.clickNoRepeat {
            // The text is read before dismiss, while the destroy-on-dismiss view still exists.
            confirm?.invoke(true, binding.etUserName.text.toString())
            dismiss()
        }
        // The filters are set after setText, so the preset is not trimmed: a 10-character preset
        // stays whole and shows "10/8". From here on, LengthFilter stops typing past 8 characters.
        binding.etUserName.filters = arrayOf<InputFilter>(SpaceFilter(), InputFilter.LengthFilter(8))
        binding.etUserName.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The label changes only at 8 characters or fewer. With a preset over 8, it keeps
                // its old value until the text is cut to 8.
                if (s?.length!! <= 8) {
                    binding.tvNameLength.text = "${s.length}/8"
                }
            }

        })
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun getImplLayoutId(): Int = R.layout.edit_user_name_popup

    companion object {
        /**
         * Shared by every instance; each show call overwrites it, and onCreate reads whatever
         * value it holds when it runs.
         */
        private var mText = ""

        @JvmStatic
        fun show(
            context: Context,
            text: String,
            confirm: ((Boolean, String) -> Unit)? = null
        ): EditUserNamePopup {
            mText = text
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(EditUserNamePopup(context, confirm)).show() as EditUserNamePopup
        }
    }
}
