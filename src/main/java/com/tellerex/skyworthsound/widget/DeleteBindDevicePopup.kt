/*
 * Shows a bottom popup with cancel and confirm buttons and reports the result to confirm, false or
 * true, before calling dismiss. The companion show applies the same XPopup settings as the other
 * dismissible popups here and returns the shown instance.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DeleteBinddevicePopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class DeleteBindDevicePopup (
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    private val binding by lazy {
        DeleteBinddevicePopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.delete_binddevice_popup

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        // A tap on confirm sends true; a null callback still dismisses the popup.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context,confirm: ((Boolean) -> Unit)? = null): DeleteBindDevicePopup {
            // Because back press and outside touch are enabled, the popup can close without either
            // button's branch running.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(DeleteBindDevicePopup(context, confirm))
                .show() as DeleteBindDevicePopup
        }
    }
}
