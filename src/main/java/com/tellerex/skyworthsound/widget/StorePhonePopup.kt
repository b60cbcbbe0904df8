/*
 * Shows a phone number in a bottom sheet and reports the user's choice through an optional
 * callback. Tapping the number passes true and tapping cancel passes false; either tap then
 * dismisses the sheet. The companion show builds and displays the popup through XPopup, and the
 * layout is bound from popupImplView during onCreate.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.StorePhonePopupBinding

class StorePhonePopup(context: Context, phone: String, private val confirm: ((Boolean) -> Unit)? = null) : BottomPopupView(context) {
    private val mPhone = phone
    /**
     * Bound on first access in onCreate, once popupImplView holds the layout named by
     * getImplLayoutId.
     */
    private val binding by lazy {
        StorePhonePopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.store_phone_popup

    override fun onCreate() {
        super.onCreate()
        binding.tvPhone.text = mPhone

        binding.tvPhone.clickNoRepeat { confirm?.invoke(true);dismiss() }
        binding.tvCancel.clickNoRepeat { confirm?.invoke(false);dismiss() }
    }

    companion object {
        /**
         * An outside touch can't close this sheet, but back press can, and then confirm is never
         * invoked; the cast hands callers the concrete popup that show() returns.
         */
        @JvmStatic
        fun show(context: Context,phone: String, confirm: ((Boolean) -> Unit)? = null) =
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(StorePhonePopup(context, phone ,confirm))
                .show() as StorePhonePopup
    }
}
