/*
 * Tells that writing the fitting parameters to the hearing aid failed, with one confirm button.
 * show applies the XPopup settings and returns the popup; confirm receives true when the button
 * is pressed, and back press or an outside touch close the popup without calling it.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.WdrcErrorTipsPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

/**
 * 设置参数失败Tips
 */
class SetWDRCErrorTipsPopup(
    private val type: Int,
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(
            type: Int,
            context: Context,
            confirm: ((Boolean) -> Unit)? = null
        ): SetWDRCErrorTipsPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(SetWDRCErrorTipsPopup(type, context, confirm))
                .show() as SetWDRCErrorTipsPopup
        }
    }

    private val binding by lazy {
        WdrcErrorTipsPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wdrc_error_tips_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
