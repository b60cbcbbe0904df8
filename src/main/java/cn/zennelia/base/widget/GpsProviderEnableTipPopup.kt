/*
 * Center popup that asks whether to turn on GPS and reports the answer through a boolean callback.
 * showPopup turns off back-press and outside-touch dismissal, so only the buttons respond. Cancel
 * reports false and closes the popup; enable reports true and leaves closing to the caller.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.view.View
import cn.zennelia.base.R
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class GpsProviderEnableTipPopup(context: Context, private val onConfirmListener: (confirm: Boolean) -> Unit) : CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun showPopup(context: Context, listener: (confirm: Boolean) -> Unit): GpsProviderEnableTipPopup {
            // isDestroyOnDismiss(false) keeps this instance after it is dismissed. The cast
            // returns the popup that was passed to asCustom.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .asCustom(GpsProviderEnableTipPopup(context, listener))
                .show() as GpsProviderEnableTipPopup
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            onConfirmListener.invoke(false)
            dismiss()
        }
        findViewById<View>(R.id.tv_enable).setOnClickListener {
            onConfirmListener.invoke(true)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gps_provice_enable_tip
    }

    override fun getPopupWidth(): Int {
        // 85% of the screen width, truncated; a 1080 px screen gives 918.
        return (ScreenUtils.getScreenWidth() * 0.85).toInt()
    }
}
