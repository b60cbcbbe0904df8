/*
 * Shows a bottom sheet with an advance notice on the home screen and reports confirm (true) or
 * cancel (false) through the optional callback. The companion show builds and displays it, and
 * onCreate wires both buttons, each reporting its answer and then closing the sheet.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.HomeNoticeInAdvancePopupBinding

class HomeNoticeInAdvancePopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Bound lazily because popupImplView is inflated from getImplLayoutId only by the time
     * onCreate runs.
     */
    private val binding: HomeNoticeInAdvancePopupBinding by lazy {
        HomeNoticeInAdvancePopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss. Back press or outside touch closes the sheet without
        // invoking confirm at all.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.home_notice_in_advance_popup

    companion object {

        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): HomeNoticeInAdvancePopup {
            // Unlike the other builders here, drag is disabled, so the sheet cannot be swiped
            // away. Only the buttons, back press or an outside touch close it.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(HomeNoticeInAdvancePopup(context, confirm)).show() as HomeNoticeInAdvancePopup
        }
    }
}
