package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AskForInstallApkPopupBinding

class AskForInstallApkPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {
    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): AskForInstallApkPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AskForInstallApkPopup(context, confirm))
                .show() as AskForInstallApkPopup
        }
    }

    /**
     * Lazy so binding runs on first use in onCreate, not during construction.
     */
    private val binding by lazy { AskForInstallApkPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId() = R.layout.ask_for_install_apk_popup

    override fun onCreate() {
        super.onCreate()

        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Only this button calls confirm, always with true; cancel, back press and outside taps
        // dismiss without calling it.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
