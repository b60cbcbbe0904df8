/*
 * Shows the left-side result as a line chart. newInstance puts an int array into the fragment
 * arguments. The first time the fragment becomes visible to the user, it reads the array back,
 * copies it into five float slots and hands them to LineChartManager.
 */
package com.tellerex.skyworthsound.hengxuan.fragment

import android.os.Bundle

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentHxLeftResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class HXLeftResultFragment : BaseLazyFragment<FragmentHxLeftResultBinding>() {
    override fun onFirstUserVisible() {
        // Slots not covered by the argument stay 0f, so a missing or short array still draws five
        // points.
        var myFloatArray = FloatArray(5)
        val leftArray = arguments?.getIntArray("leftArray") ?: IntArray(0)
        for (i in leftArray.indices) {
            myFloatArray[i] = leftArray[i].toFloat()
        }
        LineChartManager.initLineChartView(mContext,true,binding.lineChart, myFloatArray)
    }



    companion object {
        private lateinit var mLeftResultArray: IntArray
        fun newInstance(leftArray: IntArray): HXLeftResultFragment {
            // Kept in the companion from the latest call; each instance charts the array from its arguments.
            mLeftResultArray = leftArray
            val args = Bundle()
            val fragment =  HXLeftResultFragment()
            args.putIntArray("leftArray",leftArray)
            fragment.arguments = args
            return fragment
        }
        }
}
