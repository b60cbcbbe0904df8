/*
 * Shows one ear's WDRC gain range chart in a lazily loaded fragment. newInstance does not use the
 * arguments Bundle, which stays empty. It stores the side flag and chart data in companion fields
 * instead, which every instance shares, so the latest newInstance call decides what any instance
 * shows. When onFirstUserVisible runs, the side flag picks the heading text and whether tvLeft or
 * tvRight is shown. Any data is then passed to LineChartManager to draw the chart.
 */
package com.tellerex.skyworthsound.hengxuan.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentLeftWdrcResultBinding
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.utils.LineChartManager

class HXRemoteFittingLeftWDRCFragment: BaseLazyFragment<FragmentLeftWdrcResultBinding>() {

    companion object {
        private  var isleft=true

        private  var WDRCdata:WdrcAdjustGain.DashSolid?=null




        fun newInstance(left:Boolean,data:WdrcAdjustGain.DashSolid?): HXRemoteFittingLeftWDRCFragment {


            val fragment = HXRemoteFittingLeftWDRCFragment()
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
            // WDRCdata is a mutable companion property, so Kotlin cannot smart-cast it after the
            // null check and needs the !!. When it is null, no chart is drawn.
            LineChartManager.initHXWDRCLineChartView(mContext,isleft,binding.lineChart, WDRCdata!!)
        }
    }
}
