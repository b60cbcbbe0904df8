/*
 * Shows a bottom popup confirming whether to quit an exam. Confirm reports true and cancel reports
 * false through the callback, and the popup is dismissed after either. Unlike the other popups
 * here, show turns off back-key, outside-touch and drag dismissal, so a user can close it only
 * through the two buttons, each of which calls the callback.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.QuitexamPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class QuitExamPopup(
    context: Context,
    confirm: ((b: Boolean) -> Unit)? = null,
) :
    MyBottomPopupView(context) {

    /**
     * 确认回调 true，取消回调 false，两者都会关闭弹窗
     */
    private val confirm: ((b: Boolean) -> Unit)?

    init {
        this.confirm = confirm
    }

    private val binding by lazy {
        QuitexamPopupBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int = R.layout.quitexam_popup
    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((b: Boolean) -> Unit)): QuitExamPopup {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(QuitExamPopup(context, confirm))
                .show() as QuitExamPopup
        }
    }

}
