/*
 * Shows a bottom sheet that asks the user to confirm a device reset. It has cancel and confirm
 * buttons, wired through clickNoRepeat. The prompt text is chosen in onCreate from
 * HXManagement.isDAN001(). Confirm calls the optional callback with true and then dismisses.
 * Cancel, back press or an outside touch only dismiss, so the callback never receives false. show
 * builds the popup with XPopup and casts the result back to this type.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ResetDeviceBottomPopupBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement

class ResetDeviceBottomPopup(context: Context, private val confirm: ((Boolean)-> Unit)? = null): BottomPopupView(context) {

    companion object{
        @JvmStatic
        fun show(context: Context, confirm: ((Boolean)-> Unit)? = null): ResetDeviceBottomPopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true )
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(ResetDeviceBottomPopup(context, confirm))
                .show() as ResetDeviceBottomPopup
        }
    }
    /**
     * This keeps the constructor context for the string lookups in onCreate.
     */
    private val mContext =  context
    private val binding by lazy {
        ResetDeviceBottomPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.reset_device_bottom_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The branch only picks which of two string resources fills tvContent; the buttons behave
        // the same either way.
        if(HXManagement.isDAN001()){
            binding.tvContent.text  = mContext.getString(R.string.hx_reset_tips)
        }else{
            binding.tvContent.text = mContext.getString(R.string.reset_tips)
        }


        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // The callback runs before dismiss, so it fires while the popup is still showing.
        binding.tvConfirm.clickNoRepeat {
            confirm?.invoke(true)
            dismiss()
        }
    }
}
