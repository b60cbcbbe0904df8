/*
 * Shows a one-action menu attached above an anchor view that opens the result of a remote fitting
 * operation. The caller registers a listener through the chaining setter and then shows the popup.
 * onCreate tints the icon and wires the single row. A tap hands the OperateBean to the listener
 * and closes the popup, and onDismiss then runs the optional constructor callback.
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
import com.tellerex.skyworthsound.databinding.RemotefittingPopupBinding
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean

class RemoteFittingResultPopup(
    val mcontext: Context,
    val view: View, val isup: Boolean, val bean: RemoteFittingOperateListBean.OperateBean,
    private val dismiss: (() -> Unit)? = null
) :
    AttachPopupView(mcontext) {

    /**
     * Bound on first use, which happens in onCreate after the base class has inflated the layout
     * into popupImplView.
     */
    private val binding:RemotefittingPopupBinding by lazy {
        RemotefittingPopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.remotefitting_popup
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("onCreate","onCreate "+popupInfo.atView.id)
        binding.imgDel2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        isShowUp=true


        binding.rlGoto.clickNoRepeat {
            // Without a registered listener, the tap only closes the popup.
            if(bean!=null&&goto!=null) goto?.gotoRemoteFittingResult(bean)

            dismiss()
        }

    }

    /**
     * Fires for every way the popup closes, so the constructor callback runs even when the row was
     * never tapped.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }

    interface GotoRemoteFittingResult{
        fun gotoRemoteFittingResult(bean:RemoteFittingOperateListBean.OperateBean)
    }

    var goto:GotoRemoteFittingResult?=null
    /**
     * Stores the listener read at tap time and returns this so the call can be chained.
     */
    fun setGotoRemoteFittingResult(goto:GotoRemoteFittingResult):RemoteFittingResultPopup{
        this.goto =goto
        return this
    }


    override fun isShowUpToTarget(): Boolean {
        return true
    }


}
