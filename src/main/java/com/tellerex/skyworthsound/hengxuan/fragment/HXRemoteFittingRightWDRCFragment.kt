/*
 * Shows one ear's WDRC gain range chart in a lazily loaded fragment. The side shown follows the
 * left argument, not the class name. newInstance leaves the arguments Bundle empty and stores the
 * side flag and data in this class's own companion fields, which are separate from the left
 * fragment's. Every instance of this class shares those fields. onFirstUserVisible sets the
 * heading and label visibility, then charts any data.
 */
package com.tellerex.skyworthsound.hengxuan.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentLeftWdrcResultBinding
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.utils.LineChartManager

class HXRemoteFittingRightWDRCFragment: BaseLazyFragment<FragmentLeftWdrcResultBinding>() {

    companion object {
        private  var isleft=true

        private  var WDRCdata:WdrcAdjustGain.DashSolid?=null




        fun newInstance(left:Boolean,data:WdrcAdjustGain.DashSolid?): HXRemoteFittingRightWDRCFragment {


            val fragment = HXRemoteFittingRightWDRCFragment()
            val args = Bundle()
            fragment.arguments = args
            WDRCdata=data
            isleft=left


            Log.e("GONE","isleft = "+ isleft )


            return fragment
        }

    }



    override fun onFirstUserVisible() {

        Log.e("GONE","onFirstUserVisible isleft = "+ isleft )
        if (isleft) {
            binding.hbExtent.text = "左耳增益范围"
            binding.tvLeft.visibility = View.VISIBLE
            binding.tvRight.visibility = View.GONE
        } else {
            binding.hbExtent.text = "右耳增益范围"
            binding.tvLeft.visibility = View.GONE
            binding.tvRight.visibility = View.VISIBLE
        }
        if(WDRCdata!=null){
            // A mutable companion property cannot be smart-cast, so the !! follows the null check.
            // When the data is null, the chart is skipped.
            LineChartManager.initHXWDRCLineChartView(mContext,isleft,binding.lineChart, WDRCdata!!)
        }
    }
}
