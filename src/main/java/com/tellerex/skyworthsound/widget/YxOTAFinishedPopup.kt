/*
 * Shows a bottom sheet that the user must acknowledge with tvConfirm, which calls confirm with
 * true and then closes it. show builds and displays the sheet, and the sheet is destroyed once
 * dismissed.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.YxOtaFinishedPopupBinding

class YxOTAFinishedPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): YxOTAFinishedPopup {
            // Back press, outside touch and dragging are all turned off, so among user actions
            // only tvConfirm closes the sheet.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(YxOTAFinishedPopup(context, confirm))
                .show() as YxOTAFinishedPopup
        }
    }

    private val binding by lazy { YxOtaFinishedPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // With no callback given, the button still dismisses the sheet.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.yx_ota_finished_popup
}
