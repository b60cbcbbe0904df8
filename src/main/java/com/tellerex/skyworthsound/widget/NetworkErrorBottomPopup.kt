/*
 * A bottom sheet popup whose single confirm button calls the optional callback with true and then
 * dismisses it. show builds and displays one through XPopup with back-press, outside-touch and
 * drag dismissal all off, so the confirm button is the only way to close it.
 */
package com.tellerex.skyworthsound.widget

import android.annotation.SuppressLint
import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.NetworkErrorBottomPopupBinding

@SuppressLint("ViewConstructor")
class NetworkErrorBottomPopup(
    context: Context,
    private val confirm: ((ok: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Lazy, so the binding is made on first use in onCreate, once popupImplView holds the layout
     * from getImplLayoutId.
     */
    private val binding: NetworkErrorBottomPopupBinding by lazy {
        NetworkErrorBottomPopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.network_error_bottom_popup
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((ok: Boolean) -> Unit)? = null): NetworkErrorBottomPopup {
            val bottomPopup: NetworkErrorBottomPopup = NetworkErrorBottomPopup(context
           , confirm)
            // The cast relies on asCustom handing back the same popup it was given.
            return XPopup.Builder(context).apply {
                    isDestroyOnDismiss(true)
                    dismissOnBackPressed(false)
                    dismissOnTouchOutside(false)
                    enableDrag(false)
                    autoOpenSoftInput(false)
                    isViewMode(true)
                }.asCustom(bottomPopup).apply {
                show()
            } as NetworkErrorBottomPopup

        }
    }

}
