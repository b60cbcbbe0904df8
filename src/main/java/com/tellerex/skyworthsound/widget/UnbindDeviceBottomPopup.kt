/*
 * Shows a bottom sheet asking the user to confirm unbinding. It is opened through show and
 * destroyed once dismissed. Only tvConfirm calls confirm, always with true, before closing the
 * sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.UnbindDeviceBottomPopupBinding

class UnbindDeviceBottomPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): UnbindDeviceBottomPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(UnbindDeviceBottomPopup(context, confirm))
                .show() as UnbindDeviceBottomPopup
        }
    }

    /**
     * Made lazily, so the binding is created on first use in onCreate.
     */
    private val binding by lazy { UnbindDeviceBottomPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // Cancel closes without calling confirm, as do back press and outside touch, so callers
        // never receive false and must treat silence as a refusal.
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.unbind_device_bottom_popup
}
