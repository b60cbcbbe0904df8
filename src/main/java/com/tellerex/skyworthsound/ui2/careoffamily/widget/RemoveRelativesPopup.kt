/*
 * Shows a bottom popup asking to confirm removal of a relative. show builds it through XPopup with
 * the ListRelativesBean to remove. OK hands that same bean, possibly null, back through confirm
 * with true. Cancel only dismisses, so confirm is never called with false.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RemoveRelativesPopupBinding
import com.tellerex.skyworthsound.http.bean.ListRelativesBean
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class RemoveRelativesPopup(context: Context, var bi: ListRelativesBean?, private val confirm: ((Boolean, ListRelativesBean?) -> Unit)? = null) : MyBottomPopupView(context) {

    private val binding: RemoveRelativesPopupBinding by lazy {RemoveRelativesPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.remove_relatives_popup
    }
    override fun onCreate() {
        super.onCreate()
        binding.tvOk.clickNoRepeat {
            // dismiss is called before confirm, so the caller's removal logic starts while the
            // popup is already closing.
            dismiss()
            confirm?.invoke(true,bi)
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }

    }
    companion object {

        /**
         * Each call creates a fresh instance that is destroyed on dismiss, and it can also be
         * closed by back press or an outside touch.
         */
        @JvmStatic
        fun show(context: Context,bi: ListRelativesBean?, confirm: ((Boolean, ListRelativesBean?) -> Unit)? = null): RemoveRelativesPopup {
            return XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(RemoveRelativesPopup(context, bi, confirm))
                    .show() as RemoveRelativesPopup
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }


}
