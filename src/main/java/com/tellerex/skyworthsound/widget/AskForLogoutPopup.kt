package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AskForLogoutPopupBinding

class AskForLogoutPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {
    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): AskForLogoutPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AskForLogoutPopup(context, confirm))
                .show() as AskForLogoutPopup
        }
    }

    private val binding by lazy { AskForLogoutPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId() = R.layout.ask_for_logout_popup

    override fun onCreate() {
        super.onCreate()

        // Both buttons report a choice before dismissing; back press or an outside tap dismisses
        // silently, so confirm may never run.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
