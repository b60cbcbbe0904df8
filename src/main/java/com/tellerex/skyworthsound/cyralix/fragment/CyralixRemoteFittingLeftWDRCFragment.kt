/*
 * Shows the WDRC gain range for one ear as a line chart. newInstance puts the ear flag and the
 * gain data in the argument bundle, so a fragment the system recreates with the no-argument
 * constructor still has them. On first visibility, the title and the left or right label are set
 * before the chart is drawn.
 */
package com.tellerex.skyworthsound.cyralix.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentLeftWdrcResultBinding
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.utils.LineChartManager

class CyralixRemoteFittingLeftWDRCFragment(DashSolid: WdrcAdjustGain.DashSolid? = null,isLeft :Boolean = true) :
    BaseLazyFragment<FragmentLeftWdrcResultBinding>() {

    /**
     * Both fields are set from the constructor parameters in the init block, then from the
     * arguments when the fragment is first shown.
     */
    private var WDRCdata:WdrcAdjustGain.DashSolid?
    private var isleft :Boolean


    init {
        WDRCdata = DashSolid
        isleft = isLeft
    }


    override fun onFirstUserVisible() {
        isleft = arguments?.getBoolean("isleft", true) ?: true
        WDRCdata = arguments?.getParcelable("WDRCdata")
        Log.e("GONE","onFirstUserVisible isleft = $isleft")
        // For the left ear, the left label is shown and the right one hidden; for the right ear,
        // it is the other way round.
        if (isleft){

        binding.hbExtent.text = "左耳增益范围"
        binding.tvLeft.visibility = View.VISIBLE
        binding.tvRight.visibility = View.GONE
    } else{

        binding.hbExtent.text = "右耳增益范围"
        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE

    }

        // The gain data must be non-null at this point, or the !! throws.
        LineChartManager.initCyralixWDRCLineChartView(mContext,isleft, binding.lineChart, WDRCdata!!)

    }

    companion object {

        /**
         * The parameter order here is the ear flag first, which is the reverse of the
         * constructor's order.
         */
        fun newInstance(isLeft :Boolean,DashSolid: WdrcAdjustGain.DashSolid?): CyralixRemoteFittingLeftWDRCFragment {
            var isleft :Boolean = isLeft

            val args = Bundle()
            args.putBoolean("isleft", isleft)
            args.putParcelable("WDRCdata", DashSolid)
            val fragment = CyralixRemoteFittingLeftWDRCFragment(DashSolid,isleft)
            fragment.arguments = args

            Log.e("GONE","isleft = $isLeft")

            return fragment
        }
    }
}
