/*
 * Shows a disconnection bottom sheet that the user must answer with one of two buttons. Unlike the
 * other popups here, show turns off back-press, outside-tap and drag dismissal. The sheet closes
 * only through a button or a dismiss call on the returned instance. onCreate writes optional tip
 * text and wires the buttons to the callback.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DisconnectionPopupBinding

class DisconnectionPopup constructor(
    context: Context,
    val content:String?,
    private val confirm: ((isCancel: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    private val binding by lazy {
        DisconnectionPopupBinding.bind(popupImplView)
    }

    companion object{
        @JvmStatic
        fun show(
            context: Context,
            content:String = "",
            confirm: ((isCancel: Boolean) -> Unit)? = null
        ): DisconnectionPopup {
            // enableDrag(false) stops a swipe-down from closing the sheet without a callback.
            val disconnectionPopup: DisconnectionPopup =
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .enableDrag(false)
                    .asCustom(DisconnectionPopup(context, content, confirm))
                    .show() as DisconnectionPopup
            return disconnectionPopup
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Null or empty content, including show's default empty string, leaves the layout's own
        // tip text in place.
        if (!content.isNullOrEmpty())
            binding.tvTip.text = content

        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.disconnection_popup
}
