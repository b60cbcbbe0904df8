/*
 * Shows a bottom sheet during an OTA upgrade whose only way out is its confirm button. The
 * companion show builds it through XPopup with back press, outside touch and dragging all turned
 * off. The button click passes true to the optional callback and then dismisses.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.OtaDisconnectionPopupBinding
import kotlin.jvm.JvmStatic

/**
 *<p>OTA升级断开连接弹窗</p>
 */
class OTADisconnectionPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {
    /**
     * Bound lazily because popupImplView exists only after the layout from getImplLayoutId has
     * been inflated.
     */
    private val binding by lazy { OtaDisconnectionPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat { confirm?.invoke(true);dismiss() }
    }


    override fun getImplLayoutId(): Int = R.layout.ota_disconnection_popup

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((result: Boolean) -> Unit)? = null): OTADisconnectionPopup {
            // With isDestroyOnDismiss(true), each call needs a fresh instance, and the cast is
            // needed because XPopup's show returns the base popup type.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .enableDrag(false)
                .asCustom(OTADisconnectionPopup(context, confirm)).show() as OTADisconnectionPopup
        }
    }
}
