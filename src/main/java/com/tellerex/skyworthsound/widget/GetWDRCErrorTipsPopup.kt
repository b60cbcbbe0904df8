/*
 * Shows a fixed error message with confirm and cancel buttons, each tied to its own optional
 * callback. show configures the popup through XPopup. onCreate sets the message from a string
 * resource and wires both buttons, and each one runs its callback and then closes the popup.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.util.Log
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.WdrcGeterrorTipsPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

/**
 * 获取参数失败Tips
 */
class GetWDRCErrorTipsPopup(
    private val type:Int,
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
    private val cancle: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(
            type:Int,
            context: Context,
            confirm: ((Boolean) -> Unit)? = null,
            cancle: ((Boolean) -> Unit)? = null
        ): GetWDRCErrorTipsPopup {
            Log.e("debug", "show BTDisconnectTipsPopup")
            // The cast holds because show returns the popup that was passed to asCustom.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(GetWDRCErrorTipsPopup(type, context, confirm, cancle))
                .show() as GetWDRCErrorTipsPopup
        }
    }

    private val binding by lazy {
        WdrcGeterrorTipsPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wdrc_geterror_tips_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The message comes from a string resource, so the constructor takes no text and the shown
        // string follows the app's resources.
        binding.tvContext.text=resources.getString(R.string.getwdrc_error)
        binding.tvConfirm.clickNoRepeat {
            confirm?.let { it(true)
            }
            dismiss()
        }
        // Both callbacks receive true, so a caller tells the buttons apart only by which callback
        // fires. Back press or outside touch calls neither.
        binding.tvCancel.clickNoRepeat {
            cancle?.let { it(true)
            }
            dismiss()
        }
    }

}
