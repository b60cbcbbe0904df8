/*
 * Shows a centred update dialog with the version and change list. Only the update button calls
 * confirm, with true; cancel just closes it. show turns off back press and outside-touch
 * dismissal, so a button press is the only way to close it. The constructor arguments are kept in
 * fields and written to the views in onCreate.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AppUpdatePopupBinding

class AppUpdateTipsPopup(
    context: Context,
    version: String,
    changeList: String,
    private val confirm: ((Boolean) -> Unit)? = null
) : CenterPopupView(context) {

    private val mVersion: String = version
    private val mChangeList: String = changeList

    companion object {
        @JvmStatic
        fun show(context: Context, version: String, changeList: String, confirm: ((Boolean) -> Unit)? = null): AppUpdateTipsPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AppUpdateTipsPopup(context, version, changeList, confirm))
                .show() as AppUpdateTipsPopup
        }
    }

    private val binding: AppUpdatePopupBinding by lazy {
        AppUpdatePopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            // The version gets a fixed label prefix, so "1.2.0" shows as 版本号：1.2.0.
            tvVersion.text = "版本号：$mVersion"
            tvChangeList.text = mChangeList

            // Cancel leaves confirm uncalled, so callers never receive false.
            tvCancel.clickNoRepeat {
                dismiss()
            }

            tvUpdate.clickNoRepeat {
                confirm?.invoke(true)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.app_update_popup
    }
}
