/*
 * Asks the user to agree to or reject a location request in a bottom sheet, and passes true or
 * false to an optional callback before dismissing. Dismissal by back press or an outside touch
 * reports nothing, so a caller waiting on the callback gets no answer in that case.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.StoreLocationPopupBinding

/** 门店位置服务底部弹出框 */
class StoreLocationPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) : BottomPopupView(context) {

    /**
     * Bound lazily, after popupImplView has been inflated from getImplLayoutId.
     */
    private val binding by lazy { StoreLocationPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvReject.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        // true means agree. With a null callback, both buttons only dismiss.
        binding.tvAgree.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.store_location_popup

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null) = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(StoreLocationPopup(context, confirm))
            .show() as StoreLocationPopup
    }

}
