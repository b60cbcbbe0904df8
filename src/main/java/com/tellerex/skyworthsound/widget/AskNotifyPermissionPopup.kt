package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AskNotifyPermissionPopupBinding

class AskNotifyPermissionPopup(context: Context, content: String, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {
    companion object {
        @JvmStatic
        fun show(context: Context, content: String, confirm: ((Boolean) -> Unit)? = null): AskNotifyPermissionPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AskNotifyPermissionPopup(context, content, confirm))
                .show() as AskNotifyPermissionPopup
        }
    }

    private val binding by lazy { AskNotifyPermissionPopupBinding.bind(popupImplView) }

    /**
     * Held until onCreate, when the layout is bound and the text can be set.
     */
    private var mContent: String = content

    override fun getImplLayoutId() = R.layout.ask_notify_permission_popup

    override fun onCreate() {
        super.onCreate()

        // Set once here; changing mContent later does not update a popup already shown.
        binding.tvContent.text = mContent

        // Back press and outside taps dismiss without calling confirm, so only these two buttons
        // report a choice.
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
