/*
 * Lets the user pick one of three map options or cancel in a bottom sheet, passes an integer code
 * to an optional callback, then dismisses. Touching outside is disabled, so the sheet closes only
 * through a button or a back press, and a back press sends no code.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.StoreNavigationPopupBinding

class StoreNavigationPopup(context: Context, private val type: ((Int) -> Unit)? = null) : BottomPopupView(context) {

    /**
     * Lazy binding waits for popupImplView, which exists only after the layout id below is
     * inflated.
     */
    private val binding by lazy { StoreNavigationPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // 2011 高德地图, 2013 腾讯地图, 2012 百度地图, 2010 取消
        binding.tvGaodeMap.clickNoRepeat {
            type?.invoke(2011)
            dismiss()
        }
        // Codes do not follow button order: the second button sends 2013 and the third sends 2012.
        binding.tvTencentMap.clickNoRepeat {
            type?.invoke(2013)
            dismiss()
        }
        binding.tvBaiduMap.clickNoRepeat {
            type?.invoke(2012)
            dismiss()
        }
        binding.tvCancel.clickNoRepeat {
            type?.invoke(2010)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.store_navigation_popup

    companion object {
        @JvmStatic
        fun show(context: Context, type: ((Int) -> Unit)? = null) = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(StoreNavigationPopup(context, type))
            .show() as StoreNavigationPopup
    }

}
