/*
 * Shows a bottom popup asking the user to grant microphone access. Only the confirm button invokes
 * the callback, and always with true. Cancel, back key and outside touch just close it, so a
 * refusal reaches the caller only as the absence of a call.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RecordAudioPermissionPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class RecordAudioPermissionPopup(
    context: Context,
    confirm: ((b: Boolean) -> Unit)? = null,
) :
    MyBottomPopupView(context) {

    /**
     * 授权麦克风权限：同意时回调 true，取消只关闭弹窗
     */
    private val confirm: ((b: Boolean) -> Unit)?

    init {
        this.confirm = confirm
    }

    private val binding by lazy {
        RecordAudioPermissionPopupBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int = R.layout.record_audio_permission_popup
    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }

        // Closes without calling confirm, so the Boolean parameter never receives false.
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((b: Boolean) -> Unit)? = null): RecordAudioPermissionPopup {
            // Drag is disabled here, but back key and outside touch still dismiss, again without a
            // callback.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(RecordAudioPermissionPopup(context, confirm))
                .show() as RecordAudioPermissionPopup
        }
    }

}
