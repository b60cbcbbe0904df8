/*
 * Offers two share targets in a bottom sheet; each tap passes a fixed key to the optional type
 * callback and then dismisses. llWechat sends "wechat" and llCircle sends "circle". Closing by
 * back press or outside touch sends nothing.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.StoreSharePopupBinding

class StoreSharePopup(context: Context, private val type: ((String) -> Unit)? = null) : BottomPopupView(context) {
    private val binding by lazy {
        StoreSharePopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.store_share_popup

    override fun onCreate() {
        super.onCreate()

        // These two literals are the only values type can receive.
        binding.llWechat.clickNoRepeat { type?.invoke("wechat");dismiss() }
        binding.llCircle.clickNoRepeat { type?.invoke("circle");dismiss() }
    }

    companion object {
        /**
         * Both back press and outside touch dismiss without a choice; the return value is cast to
         * StoreSharePopup.
         */
        @JvmStatic
        fun show(context: Context, type: ((String) -> Unit)? = null) =
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(StoreSharePopup(context,type))
                .show() as StoreSharePopup
    }
}
