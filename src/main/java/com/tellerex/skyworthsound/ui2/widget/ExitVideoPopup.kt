/*
 * Asks for confirmation before leaving a video and closes either way, passing true for confirm and
 * false for cancel to the callback. The companion keeps the last shown instance, so a new show
 * first dismisses any earlier one.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ExitVideoPopupBinding

class ExitVideoPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) : CenterPopupView(context) {

    private val binding by lazy {
        ExitVideoPopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.exit_video_popup
    }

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

    /**
     * Adds 0.5 after scaling but keeps the result as a Float. For example, 10 dp at density 2.0
     * gives 20.5.
     */
    fun dp2px(dp: Float): Float {
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    override fun onDismiss() {
        super.onDismiss()
        if (mExitVideoPopup === this) {
            mExitVideoPopup = null
        }
    }

    companion object {

        /**
         * Holds the most recent popup created by show, until it is dismissed.
         */
        private var mExitVideoPopup: ExitVideoPopup? = null

        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): ExitVideoPopup {
            // Closes the previous popup first so only one is on screen.
            mExitVideoPopup?.dismiss()
            mExitVideoPopup = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(ExitVideoPopup(context, confirm))
                .show() as ExitVideoPopup

            // Non-null here because it was assigned on the line above.
            return mExitVideoPopup!!
        }
    }
}
