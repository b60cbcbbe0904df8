/*
 * Shows a two-action menu above an anchor view for one ManualFittingBean.Data entry, using the
 * same layout and binding as the audiogram history menu. Both rows report to a single listener.
 * The delete row calls delect and the fitting row calls gotoRemoteFittingResult, each with the
 * popup's bean. The popup then closes and onDismiss runs the optional constructor callback.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DelectHistoryPopupBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

class RemoteFittingResultPopup2(
    val mcontext: Context,
    val view: View, val isup: Boolean, val bean: ManualFittingBean.Data,
    private val dismiss: (() -> Unit)? = null
) :
    AttachPopupView(mcontext) {

    /**
     * Lazily bound to popupImplView, so it may only be used from onCreate onward.
     */
    private val binding:DelectHistoryPopupBinding by lazy {
        DelectHistoryPopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.delect_history_popup
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("onCreate","onCreate "+popupInfo.atView.id)
        binding.imgDel.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        binding.imgDel2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        isShowUp=true

        // When no listener is registered, this row only closes the popup.
        binding.rlDel.clickNoRepeat {
            if(bean!=null&&goto!=null) goto?.delect(bean)
            dismiss()
        }

        binding.rlFitting.clickNoRepeat {
            if(bean!=null&&goto!=null) goto?.gotoRemoteFittingResult(bean)
            dismiss()
        }


    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }

    /**
     * One interface carries both row actions, so a caller must implement both even when it needs
     * only one.
     */
    interface GotoRemoteFittingResult{
        fun gotoRemoteFittingResult(bean: ManualFittingBean.Data)
        fun delect(bean: ManualFittingBean.Data)
    }

    var goto:GotoRemoteFittingResult?=null
    fun setGotoRemoteFittingResult(goto:GotoRemoteFittingResult):RemoteFittingResultPopup2{
        this.goto =goto
        return this
    }


    /**
     * Returning true keeps the popup above its anchor, matching isShowUp set in onCreate.
     */
    override fun isShowUpToTarget(): Boolean {
        return true
    }


}
