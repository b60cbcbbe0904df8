/*
 * Shows a list of FittingModelsBean choices in a popup attached to an anchor view and reports the
 * one the user taps. onCreate fills a vertical RecyclerView through ModeTypeAdapter, marks the
 * starting choice and installs a click listener. A tap closes the popup and then passes the tapped
 * item to the SelectModeType listener registered through the chaining setter. onDismiss runs the
 * optional constructor callback.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.SelectModetypePopupBinding
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.ui2.audiogram.adapter.ModeTypeAdapter

class SelectModeTypePopup(val mcontext: Context, val list:MutableList<FittingModelsBean>, val select: FittingModelsBean?,
                          val view: View, private val dismiss: (() -> Unit)? = null) :
    AttachPopupView(mcontext) {

    private val binding:SelectModetypePopupBinding by lazy {
        SelectModetypePopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.select_modetype_popup
    }

    var mModeTypeAdapter: ModeTypeAdapter? =null
    override fun onCreate() {
        super.onCreate()
        // The adapter is created only when absent, so a repeated onCreate on the same instance
        // reuses it.
        if(mModeTypeAdapter==null){
            mModeTypeAdapter= ModeTypeAdapter()
        }
        binding.rvModetype.layoutManager=LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false)
        binding.rvModetype.adapter=mModeTypeAdapter
        mModeTypeAdapter?.setNewInstance(list)
        // The starting choice is the passed select if there is one, otherwise the first item. For
        // a list [A, B] with select null, A is marked. An empty list with no select marks nothing.
        if(select!=null){
            mModeTypeAdapter?.setSelect(select)
        }else{
            if(list.size>0)
            mModeTypeAdapter?.setSelect(list.get(0))
        }
        mModeTypeAdapter?.setMyOnClickListener(object : ModeTypeAdapter.OnClickListener{
            override fun onClick(s: FittingModelsBean) {
                // The popup is closed before the listener is called, so the listener runs while
                // the popup is already closing.
                dismiss()
                if(selectModeType!=null){
                    selectModeType?.select(s)
                }
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }

    interface SelectModeType{
        fun select(s:FittingModelsBean)
    }

    var selectModeType:SelectModeType?=null
    /**
     * Stores the listener that the row click in onCreate reads at tap time, and returns this for
     * chaining.
     */
    fun setSelectModeType_2(delectAudiometry:SelectModeType):SelectModeTypePopup{
        this.selectModeType=delectAudiometry
        return this
    }


}
