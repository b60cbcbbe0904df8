/*
 * Shows a bottom popup asking whether to allow a permission for fitting, with its message chosen
 * by an integer type. show builds it through XPopup; then onCreate sets the message and wires both
 * buttons. Each button passes its choice to the optional callback before the popup closes, and
 * cancel then also calls ContactTechnicianUtils.contactMT. Closing by back key or outside touch
 * invokes no callback.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.getString
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.PermissionFittingPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils

/**
 * 调取权限调试弹窗
 * type 决定显示的提示文字：0、1 各有一条，其余共用一条
 */
class PermissionFittingPopup(
    context: Context,
    type: Int,
    confirm: ((isPermission: Boolean) -> Unit)? = null,
) :
    MyBottomPopupView(context) {

    /**
     * 拒绝后继续联系验配人员取消，同意调取，
     */
    private val confirm: ((isPermission: Boolean) -> Unit)?
    var type = 0

    /**
     * Runs after type's initializer, so the constructor argument replaces the default 0 before
     * onCreate reads it.
     */
    init {
        this.confirm = confirm
        this.type = type
    }

    /**
     * Lazy, so bind runs on first use, which is in onCreate after super.onCreate.
     */
    private val binding by lazy {
        PermissionFittingPopupBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int = R.layout.permission_fitting_popup
    override fun onCreate() {
        super.onCreate()
        // Example: type 1 shows msg2, while type 2 or -1 both fall through to msg3.
        val msg = when (type) {
            0 -> getString(R.string.fitting_permission_msg1)
            1 -> getString(R.string.fitting_permission_msg2)
            else -> getString(R.string.fitting_permission_msg3)
        }
        binding.tvMsg.text = msg

        // Order here is callback with false, then dismiss, then contactMT.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false)
            dismiss()
            ContactTechnicianUtils.contactMT(context)
        }

        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, type: Int, confirm: ((isPermission: Boolean) -> Unit)? = null): PermissionFittingPopup {
            // The cast holds because asCustom was given a PermissionFittingPopup;
            // isDestroyOnDismiss makes each instance single use.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(PermissionFittingPopup(context, type, confirm))
                .show() as PermissionFittingPopup
        }
    }

}
