/*
 * Shows a bottom sheet that reports the user's privacy choice as a Boolean: cancel passes false,
 * confirm passes true, and each click then closes the sheet. show builds the popup through XPopup
 * and returns the instance already on screen. The binding wraps the view inflated from
 * getImplLayoutId.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AgreePrivacyBottomPopupBinding

class AgreePrivacyBottomPopup(
    context: Context,
    private val confirm: ((Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean) -> Unit)? = null): AgreePrivacyBottomPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AgreePrivacyBottomPopup(context, confirm))
                .show() as AgreePrivacyBottomPopup
        }
    }

    /**
     * Bound lazily, so popupImplView is first read in onCreate and not at construction.
     */
    private val binding: AgreePrivacyBottomPopupBinding by lazy {
        AgreePrivacyBottomPopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            tvCancel.clickNoRepeat {
                confirm?.invoke(false)
                dismiss()
            }

            tvConfirm.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.agree_privacy_bottom_popup
    }
}
