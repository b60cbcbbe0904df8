/*
 * Runs the same two-button remote fitting reminder as RemoteFittingApplyReminderPopup and differs
 * only in the layout and binding it uses. tvCancel reports false and tvAppointment reports true,
 * and both then dismiss. show creates a single-use XPopup that back key or outside touch also
 * closes, and those paths invoke no callback at all.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.RemoteFittingApplyReminderPopup2Binding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class RemoteFittingApplyReminderPopup2(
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
        RemoteFittingApplyReminderPopup2Binding.bind(
            popupImplView
        )
    }

    /**
     * The inflated layout must contain tvCancel and tvAppointment, because the generated binding
     * used in onCreate reads them.
     */
    override fun getImplLayoutId(): Int = R.layout.remote_fitting_apply_reminder_popup2
    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
        }
        // confirm is nullable, so with no callback both buttons only close the popup.
        binding.tvAppointment.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, confirm: ((b: Boolean) -> Unit)? = null): RemoteFittingApplyReminderPopup2 {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(RemoteFittingApplyReminderPopup2(context, confirm))
                .show() as RemoteFittingApplyReminderPopup2
        }
    }

}
