/*
 * Shows a centered dialog asking the user to allow location use, with both messages built around
 * the app's name. showPopup configures and shows the popup, and the library then inflates the
 * layout from getImplLayoutId and calls onCreate. onCreate fills the two title views and wires the
 * cancel and confirm buttons, each of which reports its choice to the callback before dismissing.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.zennelia.base.R

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 *     desc   : 位置权限入口对话框
 */
class LocationPermissionPopup(context: Context, private val onConfirmListener: (Boolean) -> Unit) :
    CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun showPopup(context: Context, listener: (Boolean) -> Unit): LocationPermissionPopup {
            // Back presses and outside taps are disabled, so the dialog closes only through one of
            // its two buttons.
            return XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isViewMode(true)
                    .asCustom(LocationPermissionPopup(context, listener))
                    .show() as LocationPermissionPopup
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.permission_location_policies
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // The %s in each message is replaced by the app's display name.
        tvTitle.text = String.format("为了提供给您更精准的资讯，\n请允许%s使用您的位置。", AppUtils.getAppName())
        val tvTitleSecondary = findViewById<TextView>(R.id.tv_title_secondary)
        tvTitleSecondary.text = String.format("为了提供给您更精准的服务，请允许%s在后台使用您的位置。", AppUtils.getAppName())
        findViewById<View>(R.id.csb_cancel).setOnClickListener {
            // The callback receives false for cancel and true for confirm, in both cases before
            // the dialog is dismissed.
            onConfirmListener.invoke(false)
            dismiss()
        }
        findViewById<View>(R.id.csb_confirm).setOnClickListener {
            onConfirmListener.invoke(true)
            dismiss()
        }
    }

    override fun getPopupWidth(): Int {
        // The width is 85% of the screen width, truncated; for example, a 1080 px wide screen
        // gives 918 px.
        return (ScreenUtils.getScreenWidth() * 0.85).toInt()
    }

}
