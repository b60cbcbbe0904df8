/*
 * Shows a centered dialog saying that a permission was refused for good, naming the permission
 * text passed in, and offers to open the app's system details page. show builds and shows the
 * popup, and onCreate formats the message and wires both buttons through clickNoRepeat. The
 * optional callback receives false on cancel and true on going to settings, and nothing is
 * reported when it is null.
 */
package cn.zennelia.base.widget

import android.content.Context
import cn.zennelia.base.R
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.databinding.PopupPermissionNeverAskTipBinding

import com.blankj.utilcode.util.IntentUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * description: 权限被永久拒绝的时候 弹窗提醒跳转设置
 */
class PermissionNeverAskPopup(
        context: Context,
        private val permissionContent: String,
        private val onConfirmListener: ((Boolean) -> Unit)? = null
) :
        CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, permissionContent: String, listener: ((Boolean) -> Unit)? = null) {
            XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .isViewMode(true)
                    .asCustom(PermissionNeverAskPopup(context, permissionContent, listener))
                    .show()
        }
    }

    /**
     * The binding is made lazily on the inflated popupImplView, so it must first be used after the
     * layout exists, as it is in onCreate.
     */
    private val binding: PopupPermissionNeverAskTipBinding by lazy {
        PopupPermissionNeverAskTipBinding.bind(this.popupImplView)
    }


    override fun getImplLayoutId() = R.layout.popup_permission_never_ask_tip

    override fun onCreate() {
        super.onCreate()

        binding.tvContent.text = String.format(
            context.getString(R.string.multiple_rejection_permission_tip),
            this.permissionContent
        )
        // Cancel dismisses first and then notifies the callback. The settings button instead
        // notifies the callback, starts the activity and then dismisses.
        binding.tvCancel.clickNoRepeat {
            dismiss()
            onConfirmListener?.invoke(false)

        }
        binding.tvSet.clickNoRepeat {
            onConfirmListener?.invoke(true)
            // The intent targets this app's own package, so the user lands on its details page,
            // where permissions can be changed.
            context.startActivity(
                IntentUtils.getLaunchAppDetailsSettingsIntent(context.packageName, true)
            )
            dismiss()
        }

    }

}
