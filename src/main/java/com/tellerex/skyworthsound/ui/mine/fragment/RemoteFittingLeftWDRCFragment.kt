/*
 * Shows one ear's WDRC gain chart in a lazily loaded fragment. newInstance stores the side flag
 * and chart data in companion fields, and onFirstUserVisible reads them once to set the heading
 * and side labels, then draws the chart through LineChartManager. Every instance shares these
 * fields, so the most recent newInstance call decides what any instance shows.
 */
package com.tellerex.skyworthsound.ui.mine.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentLeftWdrcResultBinding
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.utils.LineChartManager

class RemoteFittingLeftWDRCFragment :
    BaseLazyFragment<FragmentLeftWdrcResultBinding>() {

    companion object{
        /**
         * true picks the left-ear heading and label and false the right-ear ones; WDRCdata is
         * handed unchanged to the chart.
         */
        private var isleft:Boolean = true
        private var WDRCdata: WdrcAdjustGain.DashSolid?=null

        /**
         * The attached Bundle stays empty, so the side and data are kept only in the companion
         * fields.
         */
        fun newInstance(isleft:Boolean, WDRCdata: WdrcAdjustGain.DashSolid?): RemoteFittingLeftWDRCFragment {
            this.WDRCdata = WDRCdata
            this.isleft = isleft
            val args = Bundle()
            val fragment = RemoteFittingLeftWDRCFragment()
            fragment.arguments = args
            Log.e("GONE", "isleft = " + isleft.toString())
            return fragment
        }
    }

    override fun onFirstUserVisible() {

        Log.e("GONE", "onFirstUserVisible isleft = " + isleft.toString())
        if (isleft){
            binding.hbExtent.text = "左耳增益范围"
            binding.tvLeft.visibility = View.VISIBLE
            binding.tvRight.visibility = View.GONE
        }else{
            binding.hbExtent.text = "右耳增益范围"
            binding.tvLeft.visibility = View.GONE
            binding.tvRight.visibility = View.VISIBLE
        }


        // newInstance must have run earlier in the process, because the !! throws if WDRCdata is
        // still null.
        LineChartManager.initWDRCLineChartView(mContext,isleft , binding.lineChart,WDRCdata!!)
    }

}
