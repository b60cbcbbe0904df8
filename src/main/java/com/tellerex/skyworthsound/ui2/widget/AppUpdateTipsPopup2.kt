/*
 * Displays an app-update prompt with the given version and change notes. The update button reports
 * true to the caller before closing, while cancel and back close the dialog without calling back.
 * The companion show is the entry point and keeps the dialog modal.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AppUpdatePopup2Binding

class AppUpdateTipsPopup2(context: Context, version: String, changeList: String, private val confirm: ((Boolean) -> Unit)? = null)
    : CenterPopupView(context) {

    private val mVersion: String = version
    private val mChangeList: String = changeList

    private val binding by lazy {
        AppUpdatePopup2Binding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.app_update_popup2
    }

    override fun onCreate() {
        super.onCreate()
        // The fields are applied here because binding only becomes usable once the layout is
        // inflated and onCreate runs.
        binding.tvVersion.text = "版本号：" + mVersion
        binding.tvChangeList.text = mChangeList
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvUpdate.clickNoRepeat {
            // The callback only ever receives true. Cancel and back never invoke it, so a
            // dismissal shows up only as the absence of a call.
            confirm?.invoke(true)
            dismiss()
        }
        binding.ivBack.clickNoRepeat {
            dismiss()
        }
    }


    companion object {
        @JvmStatic
        fun show(context: Context, version: String, changeList: String, confirm: ((Boolean) -> Unit)? = null): AppUpdateTipsPopup2 {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AppUpdateTipsPopup2(context, version, changeList, confirm))
                .show() as AppUpdateTipsPopup2
        }
    }
}
