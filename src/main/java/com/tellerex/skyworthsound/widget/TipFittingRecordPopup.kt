/*
 * Shows a content message in a bottom sheet with a single action, tvLogin. Its tap invokes the
 * optional confirm callback with true and dismisses. No path passes false, and closing by back
 * press or outside touch never calls confirm.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.TipFittingRecordPopupBinding

class TipFittingRecordPopup(context: Context, val content: String, private val confirm: ((Boolean) -> Unit)? = null) : BottomPopupView(context) {
    private val binding by lazy {
        TipFittingRecordPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.tip_fitting_record_popup

    override fun onCreate() {
        super.onCreate()
        // content is a public property, so it stays readable after construction, unlike the
        // private fields in the sibling popups.
        binding.tvTips.text = content

        binding.tvLogin.clickNoRepeat { confirm?.invoke(true);dismiss() }
    }

    companion object {
        /**
         * Returns the displayed instance, cast from the builder's result; it's destroyed on
         * dismiss, so it shouldn't be reshown.
         */
        @JvmStatic
        fun show(context: Context, content: String, confirm: ((Boolean) -> Unit)? = null) =
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(TipFittingRecordPopup(context, content ,confirm))
                .show() as TipFittingRecordPopup
    }
}
