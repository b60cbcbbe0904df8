package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AskForLoginPopupBinding

class AskForLoginPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {
    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): AskForLoginPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AskForLoginPopup(context, confirm))
                .show() as AskForLoginPopup
        }
    }

    /**
     * Lazy so binding runs on first use in onCreate, not during construction.
     */
    private val binding by lazy { AskForLoginPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId() = R.layout.ask_for_login_popup

    override fun onCreate() {
        super.onCreate()

        // Cancel reports false and login reports true; back press and outside taps dismiss without
        // calling confirm, so a caller may get no answer.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvLogin.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
