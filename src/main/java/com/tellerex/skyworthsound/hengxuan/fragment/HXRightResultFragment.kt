package com.tellerex.skyworthsound.hengxuan.fragment

import android.os.Bundle

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentHxRightResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class HXRightResultFragment : BaseLazyFragment<FragmentHxRightResultBinding>() {
    override fun onFirstUserVisible() {
        var myFloatArray = FloatArray(5)
        for (i in mRightResultArray.indices) {
            myFloatArray[i] = mRightResultArray[i].toFloat()
        }
        LineChartManager.initLineChartView(mContext,false,binding.lineChart,myFloatArray)
    }
    companion object {
        private lateinit var mRightResultArray: IntArray
        fun newInstance(rightArray: IntArray): HXRightResultFragment{
            // Kept in the companion, so any instance charts the array from the latest call.
            mRightResultArray = rightArray
            val args = Bundle()
            val fragment = HXRightResultFragment()
            args.putIntArray("rightArray",rightArray)
            fragment.arguments = args
            return fragment
        }
    }
}
