/*
 * A bottom sheet popup with confirm and cancel buttons. Confirm calls the optional callback with
 * true and dismisses; cancel, back press and touching outside dismiss without calling it, so the
 * callback never receives false. show builds and displays one through XPopup with dragging off.
 */
package com.tellerex.skyworthsound.widget

import android.annotation.SuppressLint
import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.NoticeInAdvancePopupBinding

@SuppressLint("ViewConstructor")
class NoticeInAdvancePopup(
    context: Context,
    private val confirm: ((ok: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    private val binding: NoticeInAdvancePopupBinding by lazy {
        NoticeInAdvancePopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
        // No callback here, so a caller cannot tell cancel apart from the popup closing any other
        // way.
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.notice_in_advance_popup
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((ok: Boolean) -> Unit)? = null): NoticeInAdvancePopup {
            val bottomPopup: NoticeInAdvancePopup = NoticeInAdvancePopup(context
                , confirm)
            // The instance is destroyed on dismiss, and the cast back relies on asCustom returning
            // the popup passed in.
            return XPopup.Builder(context).apply {
                isDestroyOnDismiss(true)
                dismissOnBackPressed(true)
                dismissOnTouchOutside(true)
                enableDrag(false)
                autoOpenSoftInput(false)
                isViewMode(true)
            }.asCustom(bottomPopup).apply {
                show()
            } as NoticeInAdvancePopup

        }
    }
}
