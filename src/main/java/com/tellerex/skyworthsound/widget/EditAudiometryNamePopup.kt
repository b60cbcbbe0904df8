/*
 * Asks for a name for an audiometry record in a bottom sheet that is prefilled with the current
 * time. show() opens it with back press and outside touches disabled, so only the two buttons
 * close it. Each button reports through the callback: cancel sends (false, "") and continue sends
 * (true, name). Names are limited by SpaceFilter and a 16-character length filter.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.EditAudiometryNamePopupBinding
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.SpaceFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditAudiometryNamePopup(
    context: Context, private val confirm: ((Boolean, String) -> Unit)? = null
) : BottomPopupView(context) {

    private val binding: EditAudiometryNamePopupBinding by lazy {
        EditAudiometryNamePopupBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int = R.layout.edit_audiometry_name_popup

    override fun onCreate() {
        super.onCreate()
        // The pattern yyyy-MM-dd HH:mm always yields exactly 16 characters, which matches the
        // length filter set below.
        var dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        this.binding.etUserName.setText(dateStr)
        // Places the cursor after the prefilled text, so typing appends to it.
        this.binding.etUserName.setSelection(this.binding.etUserName.text.toString().length)
        this.binding.tvCancel.clickNoRepeat {
            this.confirm?.invoke(false, "")
            this.dismiss()
            Logger.e("测听点击了取消")
        }
        this.binding.tvOk.clickNoRepeat {
            // Spaces are removed only for this check. An all-space entry is rejected with a toast
            // and the popup stays open, but an accepted name is passed on unchanged.
            if (this.binding.etUserName.text.toString().replace(" ","").isEmpty()) {
                MyToast.show(context, context.getString(R.string.input_fitting_name), true)
                return@clickNoRepeat
            }

            this.confirm?.invoke(true, this.binding.etUserName.text.toString())
            this.dismiss()
            Logger.e("测听点击了继续")
        }
        // The filters are installed after the prefill, so they apply only to later edits.
        this.binding.etUserName.setFilters(
            arrayOf<InputFilter>(
                SpaceFilter(),
                InputFilter.LengthFilter(16)
            )
        )
        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context, confirm: ((Boolean, String) -> Unit)? = null
        ): EditAudiometryNamePopup {
            // Unlike the other popups here, this one is not destroyed on dismiss and does not use
            // view mode.
            return XPopup.Builder(context).isDestroyOnDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .isViewMode(false)
            .asCustom(EditAudiometryNamePopup(context, confirm)).show() as EditAudiometryNamePopup
        }
    }
}
