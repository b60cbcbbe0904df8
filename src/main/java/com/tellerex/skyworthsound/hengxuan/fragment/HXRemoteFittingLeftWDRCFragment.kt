/*
 * Shows one ear's WDRC gain range chart in a lazily loaded fragment. newInstance stores the side
 * flag and the chart data in the arguments Bundle, so each instance keeps its own side and data,
 * also when it is recreated.
 * When onFirstUserVisible runs, the side flag picks the heading text and whether tvLeft or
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
        private const val ARG_LEFT = "isleft"
        private const val ARG_DATA = "WDRCdata"

        private  var isleft=true

        private  var WDRCdata:WdrcAdjustGain.DashSolid?=null




        fun newInstance(left:Boolean,data:WdrcAdjustGain.DashSolid?): HXRemoteFittingLeftWDRCFragment {


            val fragment = HXRemoteFittingLeftWDRCFragment()
            val args = Bundle()
            args.putBoolean(ARG_LEFT, left)
            args.putParcelable(ARG_DATA, data)
            fragment.arguments = args
            WDRCdata=data
            isleft=left


            Log.e("GONE","isleft = "+ isleft )


            return fragment
        }

    }



    override fun onFirstUserVisible() {

        val isleft = arguments?.getBoolean(ARG_LEFT, true) ?: true
        val WDRCdata: WdrcAdjustGain.DashSolid? = arguments?.getParcelable(ARG_DATA)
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
            // WDRCdata holds this instance's chart data. When it is null, no chart is drawn.
            LineChartManager.initHXWDRCLineChartView(mContext,isleft,binding.lineChart, WDRCdata!!)
        }
    }
}
