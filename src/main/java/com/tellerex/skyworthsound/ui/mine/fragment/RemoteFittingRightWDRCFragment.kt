/*
 * Shows one ear's WDRC gain chart in a lazily loaded fragment. newInstance stores the side flag
 * and the chart data in the arguments, and onFirstUserVisible reads them once to set the heading
 * and side labels, then draws the chart through LineChartManager.
 */
package com.tellerex.skyworthsound.ui.mine.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentLeftWdrcResultBinding
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.utils.LineChartManager

class RemoteFittingRightWDRCFragment :
    BaseLazyFragment<FragmentLeftWdrcResultBinding>() {

    companion object{
        /**
         * true picks the left-ear heading and label and false the right-ear ones; WDRCdata is
         * handed unchanged to the chart.
         */
        private var isleft:Boolean = true
        private var WDRCdata: WdrcAdjustGain.DashSolid?=null

        /**
         * The attached Bundle holds the side and the data, so a recreated fragment still has them.
         */
        fun newInstance(isleft:Boolean, WDRCdata: WdrcAdjustGain.DashSolid?): RemoteFittingRightWDRCFragment {
            this.WDRCdata = WDRCdata
            this.isleft = isleft
            val args = Bundle()
            args.putBoolean("isleft", isleft)
            args.putParcelable("data", WDRCdata)
            val fragment = RemoteFittingRightWDRCFragment()
            fragment.arguments = args
            Log.e("GONE", "isleft = " + isleft.toString())
            return fragment
        }
    }

    override fun onFirstUserVisible() {

        val side = arguments?.getBoolean("isleft", true) ?: true
        Log.e("GONE", "onFirstUserVisible isleft = " + side.toString())
        if (side){
            binding.hbExtent.text = "左耳增益范围"
            binding.tvLeft.visibility = View.VISIBLE
            binding.tvRight.visibility = View.GONE
        }else{
            binding.hbExtent.text = "右耳增益范围"
            binding.tvLeft.visibility = View.GONE
            binding.tvRight.visibility = View.VISIBLE
        }


        // newInstance must have been given data, because the !! throws if it was null.
        LineChartManager.initWDRCLineChartView(mContext,side , binding.lineChart,arguments?.getParcelable<WdrcAdjustGain.DashSolid>("data")!!)
    }

}
