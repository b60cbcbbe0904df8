/*
 * Shows a bottom popup that asks a yes-or-no question and passes the answer to confirm: tvConfirm
 * sends true and tvCancel sends false, and both then call dismiss. The companion show sets up
 * XPopup, shows the popup and returns it cast to this class.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DeleteAudiogramBottomPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class DeleteAudiogramBottomPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    /**
     * Lazy binding runs on its first use in onCreate, against the popupImplView that holds the
     * layout from getImplLayoutId.
     */
    private val binding by lazy {
        DeleteAudiogramBottomPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.delete_audiogram_bottom_popup

    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): DeleteAudiogramBottomPopup {
            // The cast holds because asCustom received an instance of this class, and show returns
            // that same popup.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(DeleteAudiogramBottomPopup(context, confirm))
                .show() as DeleteAudiogramBottomPopup
        }
    }
}
