/*
 * Shows a bottom sheet that reports a failed OTA upgrade. Unlike the disconnection sheet, it also
 * closes on back press or an outside touch, and in that case the confirm callback is never called.
 * The confirm button passes true and then dismisses.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.OtaFailPopupBinding
import kotlin.jvm.JvmStatic

/**
 *<p>OTA升级失败弹窗</p>
 */
class OTAFailPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {
    /**
     * Created lazily, since popupImplView is only ready after the layout has been inflated.
     */
    private val binding by lazy { OtaFailPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat { confirm?.invoke(true);dismiss() }
    }


    override fun getImplLayoutId(): Int = R.layout.ota_fail_popup

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((result: Boolean) -> Unit)? = null): OTAFailPopup {
            // enableDrag is not set here, so dragging keeps the XPopup default.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(OTAFailPopup(context, confirm)).show() as OTAFailPopup
        }
    }
}
