/*
 * Shows a bottom sheet that offers a switch to code login and reports the choice as a Boolean
 * through the optional confirm callback. The companion show builds and displays it, and onCreate
 * wires both buttons to report and then close the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.LoginBottomPopupBinding

class LoginBottomPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Lazy because popupImplView is available only once the layout from getImplLayoutId has been
     * inflated.
     */
    private val binding: LoginBottomPopupBinding by lazy {
        LoginBottomPopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        // Choosing code login passes true and cancel passes false. Dismissing by back press or
        // outside touch calls neither.
        binding.tvGoCodeLogin.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.login_bottom_popup

    companion object {

        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): LoginBottomPopup {
            // The popup is destroyed when dismissed, so each call builds a new one. The result of
            // show() is cast back to this type.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(LoginBottomPopup(context, confirm)).show() as LoginBottomPopup
        }
    }
}
