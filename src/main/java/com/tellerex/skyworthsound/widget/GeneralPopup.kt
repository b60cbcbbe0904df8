/*
 * Shows a bottom popup with a tip text and cancel/confirm buttons that report the choice through
 * one callback. show configures it through XPopup, and onCreate fills in the text and wires the
 * buttons. Back press, outside touch and drag cannot close it, and neither button dismisses it, so
 * the returned instance is the way to close it.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.GeneralPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class GeneralPopup(context: Context,val content: String?,private val confirm: ((Boolean) -> Unit )? = null) : MyBottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context,content: String = "",confirm: ((Boolean) -> Unit )? = null):GeneralPopup{
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(GeneralPopup(context,content,confirm))
                .show() as GeneralPopup
        }
    }
    private val binding by lazy {
        GeneralPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
       return R.layout.general_popup
    }

    override fun onCreate() {
        super.onCreate()
        // Null or empty content leaves the layout's own tip text in place; for example,
        // show(context) with the default "" keeps it.
        if (content.isNullOrEmpty()==false){
            binding.tvTip.text=content
        }
        // Cancel passes false and confirm passes true. With no callback, a tap does nothing.
        binding.tvCancel.clickNoRepeat {
           confirm?.let ({
               it.invoke(false)
           })
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.let ({
                it.invoke(true)
            })
        }
    }
}
