/*
 * Shows a bottom sheet that asks the user to complete their info and reports the answer through
 * confirm: cancel passes false, the login button passes true, and each click then closes the
 * sheet. show builds it through XPopup and returns the displayed instance. The binding wraps the
 * inflated layout view on first use in onCreate.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AskForCompleteInfoPopupBinding

class AskForCompleteInfoPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): AskForCompleteInfoPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AskForCompleteInfoPopup(context, confirm))
                .show() as AskForCompleteInfoPopup
        }
    }

    private val binding: AskForCompleteInfoPopupBinding by lazy {
        AskForCompleteInfoPopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            tvCancel.clickNoRepeat {
                confirm?.invoke(false)
                dismiss()
            }

            tvLogin.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.ask_for_complete_info_popup
    }
}
