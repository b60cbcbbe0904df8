/*
 * Shows a single-button message popup whose layout depends on type, and reports confirmation
 * through an optional callback. show applies the XPopup settings and returns the instance.
 * onCreate writes msg and wires the button, which reports true and then closes the popup.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.util.Log
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.BtDisconnectTipsPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

/**
 * 提示popup，type 为 0 时使用 hx 布局
 */
class GeneralTipsPopup(
    private val type:Int,
    var msg: String,
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(
            type:Int,
            context: Context,
            msg: String,
            confirm: ((Boolean) -> Unit)? = null
        ): GeneralTipsPopup {
            Log.e("debug", "show BTDisconnectTipsPopup")
            // The cast holds because show returns the popup that was passed to asCustom.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(GeneralTipsPopup(type,msg, context, confirm))
                .show() as GeneralTipsPopup
        }
    }
    private val binding by lazy {
        // Both layouts are bound with the same binding class, so each must contain tvMsg and
        // tvConfirm.
        BtDisconnectTipsPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
       // Only 0 selects the hx layout; for example, type 1 and type -1 both give
       // bt_disconnect_tips_popup.
       if(type==0)
           return R.layout.hx_bt_disconnect_tips_popup
        else
           return  R.layout.bt_disconnect_tips_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvMsg.text=msg.toString()
        // Closing by back press or outside touch skips this callback, so confirm only ever
        // receives true.
        binding.tvConfirm.clickNoRepeat {
            confirm?.let {
                it(true) // 传递确认的结果
            }
            dismiss() // 关闭弹窗
        }
    }

}
