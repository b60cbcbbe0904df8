/*
 * Shows a centered confirmation dialog for deleting speech history, built through XPopup in show()
 * and wired up in onCreate. The optional callback receives true only when the user confirms.
 * Cancel just dismisses without calling back, so callers act only on the confirm path.
 */
package com.tellerex.skyworthsound.widget

import android.annotation.SuppressLint
import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DeleteHistoryPopupBinding

@SuppressLint("ViewConstructor")
class DeleteSpeechHistoryPopup(
    context: Context, private val confirm: ((Boolean) -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * Lazy, so binding happens on first use in onCreate, after XPopup has inflated the layout into
     * popupImplView.
     */
    private val binding: DeleteHistoryPopupBinding by lazy {
        DeleteHistoryPopupBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int = R.layout.delete_history_popup

    override fun onCreate() {
        super.onCreate()
        // Reuses the shared delete layout and replaces its title with the speech-specific string.
        this.binding.tvHangingMachine.setText(R.string.delect_speech)

        this.binding.tvCancel.clickNoRepeat {
            this.dismiss()
        }

        this.binding.tvConfirm.clickNoRepeat {
            this.confirm?.invoke(true)
            this.dismiss()
        }

    }



    companion object {
        @JvmStatic
        fun show(
            context: Context,
            confirm: ((Boolean) -> Unit)? = null
        ): DeleteSpeechHistoryPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true) //自定义Popup避免使用Window机制,优化了加载体验并提供了自定义PopupInfo机制
                .asCustom(DeleteSpeechHistoryPopup(context, confirm))
                .show() as DeleteSpeechHistoryPopup
        }
    }
}
