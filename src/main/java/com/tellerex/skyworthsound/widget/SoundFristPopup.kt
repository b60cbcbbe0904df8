/*
 * First-use tip of the hearing test: explains the tones and the two answer buttons. show applies
 * the XPopup settings and returns the popup; confirm receives true for "know" and false for the
 * close mark, and back press closes it without calling confirm.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.SoundFristTipsPopupBinding

class SoundFristPopup(context: Context, private val confirm: ((Boolean) -> Unit)? = null) :
    CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): SoundFristPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(SoundFristPopup(context, confirm))
                .show() as SoundFristPopup
        }
    }

    private val binding by lazy { SoundFristTipsPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.sound_frist_tips_popup

    override fun onCreate() {
        super.onCreate()
        binding.tvKnow.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
        binding.vClose.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
    }
}
