/*
 * Displays a title and a body text in a bottom sheet with a close icon. Tapping the icon invokes
 * the optional close callback with true and then dismisses. Back press and outside touch, both
 * enabled in show, also dismiss but skip the callback, so it only ever receives true.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.StoreServicesPopupBinding

class StoreServicesPopup(context: Context,title:String,content:String, private val close: ((Boolean) -> Unit)? = null) : BottomPopupView(context) {
    private val mTitle = title
    private val mContent = content

    /**
     * Resolved lazily so the bind runs in onCreate, after the popup's layout has been inflated
     * into popupImplView.
     */
    private val binding by lazy {
        StoreServicesPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.store_services_popup

    override fun onCreate() {
        super.onCreate()
        binding.tvTitle.text = mTitle
        binding.tvContent.text = mContent

        binding.ivClose.clickNoRepeat { close?.invoke(true);dismiss() }
    }

    companion object {
        /**
         * isDestroyOnDismiss(true) means each call constructs a new instance; the result is cast
         * back to StoreServicesPopup.
         */
        @JvmStatic
        fun show(context: Context,title:String,content:String, close: ((Boolean) -> Unit)? = null) =
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(StoreServicesPopup(context, title,content ,close))
                .show() as StoreServicesPopup
    }
}
