/*
 * Shows a bottom popup reminding the user to apply for remote fitting. Its cancel button reports
 * false and its appointment button reports true, and each is followed by dismiss. show builds it
 * as a single-use XPopup that also closes on back key or outside touch; those paths skip the
 * callback, so the caller gets false only from tvCancel.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RemoteFittingApplyReminderPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class RemoteFittingApplyReminderPopup(
    context: Context,
    confirm: ((b: Boolean) -> Unit)? = null,
) :
    MyBottomPopupView(context) {

    /**
     * 立即预约 false 返回 true立即预约
     */
    private val confirm: ((b: Boolean) -> Unit)?

    init {
        this.confirm = confirm
    }

    private val binding by lazy {
        RemoteFittingApplyReminderPopupBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int = R.layout.remote_fitting_apply_reminder_popup
    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss is requested, so a null confirm leaves only the closing
        // step.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        binding.tvAppointment.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((b: Boolean) -> Unit)? = null): RemoteFittingApplyReminderPopup {
            // The cast is valid because asCustom received a RemoteFittingApplyReminderPopup.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(RemoteFittingApplyReminderPopup(context, confirm))
                .show() as RemoteFittingApplyReminderPopup
        }
    }

}
