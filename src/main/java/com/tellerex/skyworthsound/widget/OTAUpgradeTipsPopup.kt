/*
 * Asks the user whether to start an OTA upgrade for a named device. show builds the bottom sheet,
 * and onCreate writes the name into tvContent and wires two buttons: cancel passes false and
 * confirm passes true, each followed by dismiss. Back press or an outside tap closes the sheet
 * without calling the callback, so callers cannot count on getting false.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.OtaUpgradeTipsPopupBinding
import kotlin.jvm.JvmStatic

/**
 *<p>OTA升级提示弹窗</p>
 */
class OTAUpgradeTipsPopup(
    context: Context,
    private val mDeviceName: String,
    private val confirm: ((Boolean) -> Unit)? = null,
) : BottomPopupView(context) {
    private val binding by lazy { OtaUpgradeTipsPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // The device name replaces the whole content text rather than filling a placeholder within
        // it.
        binding.tvContent.setText(mDeviceName)
        binding.tvCancel.clickNoRepeat { confirm?.invoke(false);dismiss() }
        binding.tvConfirm.clickNoRepeat { confirm?.invoke(true);dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.ota_upgrade_tips_popup

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            deviceName: String,
            confirm: ((result: Boolean) -> Unit)? = null
        ): OTAUpgradeTipsPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(OTAUpgradeTipsPopup(context, deviceName, confirm)).show() as OTAUpgradeTipsPopup
        }
    }
}
