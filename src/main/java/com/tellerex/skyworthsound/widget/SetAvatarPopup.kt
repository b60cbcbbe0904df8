/*
 * Offers a bottom sheet with three buttons, passes the chosen integer code to an optional
 * callback, then dismisses. Outside taps do not close it; a back press does, without calling the
 * callback.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.SetAvatarPopupBinding

class SetAvatarPopup(context: Context, private val type: ((Int) -> Unit)? = null) : BottomPopupView(context) {

    /**
     * Lazy so binding happens after XPopup has inflated the layout into popupImplView, which
     * onCreate relies on.
     */
    private val binding by lazy { SetAvatarPopupBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // 1011 拍照, 1012 相册, 1010 取消
        binding.tvTakePhoto.clickNoRepeat {
            type?.invoke(1011)
            dismiss()
        }
        binding.tvAlbum.clickNoRepeat {
            type?.invoke(1012)
            dismiss()
        }
        binding.tvCancel.clickNoRepeat {
            type?.invoke(1010)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.set_avatar_popup

    companion object {
        /**
         * Each call builds a new popup. isDestroyOnDismiss releases it after it closes, and the
         * cast holds because asCustom receives this class.
         */
        @JvmStatic
        fun show(context: Context, type: ((Int) -> Unit)? = null) = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(SetAvatarPopup(context, type))
            .show() as SetAvatarPopup
    }

}
