/*
 * Shows a small menu attached above an anchor view with two actions for one
 * AudiogramResultBean.Data entry: a delete row and a fitting row. The caller builds the popup,
 * registers listeners through the chaining setters, and then shows it. onCreate tints the icons,
 * sets the fitting row label and wires both rows. Each row passes the bean to its listener and
 * then closes the popup, and onDismiss then runs the optional constructor callback.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View

import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.getString
import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DelectHistoryPopupBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean

class DeleteRecordingHistoryPopup(
    val mcontext: Context,
    val view: View, val bean: AudiogramResultBean.Data,
    private val dismiss: (() -> Unit)? = null
) :
    AttachPopupView(mcontext) {

    /**
     * Bound lazily to popupImplView, so it is first used in onCreate after super.onCreate(), once
     * the layout from getImplLayoutId is in place.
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
        Log.e("onCreate","onCreate2")
        binding.imgDel.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        binding.imgDel2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        // Together with isShowUpToTarget, this asks the base class to place the popup above the
        // anchor rather than below it.
        isShowUp=true

        binding.tvUse.text= getString(R.string.audiogram_details2)
        binding.rlDel.clickNoRepeat {
            // With no delete listener registered, a tap on this row only closes the popup.
            if(delectAudiometry!=null&&bean!=null&&delectAudiometry!=null) delectAudiometry?.delectAudiometry(bean!!)
            dismiss()
        }

        binding.rlFitting.clickNoRepeat {
            if(bean!=null&&goto!=null) goto?.goto_(bean)
            dismiss()
        }
    }

    /**
     * Runs whenever the popup closes, whether or not a row was tapped, so the constructor callback
     * sees every close.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }

    interface Goto{
        fun goto_(bean: AudiogramResultBean.Data)
    }

    var goto:Goto?=null
    /**
     * Returns this so the setters can be chained while building the popup; set listeners before
     * showing it.
     */
    fun setUseAudiometry(goto: Goto):DeleteRecordingHistoryPopup{
        this.goto =goto
        return this
    }


    interface DelectAudiometry{
        fun delectAudiometry(bean: AudiogramResultBean.Data)
    }

    /**
     * Stays null until setDelectAudiometry_2 is called, and the delete row reads it only at tap
     * time.
     */
    var delectAudiometry:DelectAudiometry?=null

    fun setDelectAudiometry_2(delectAudiometry:DelectAudiometry):DeleteRecordingHistoryPopup{
        this.delectAudiometry=delectAudiometry
        return this
    }

    override fun isShowUpToTarget(): Boolean {
        return true
    }


}
