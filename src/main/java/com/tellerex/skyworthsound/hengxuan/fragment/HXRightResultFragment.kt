/*
 * Does the same for the right side. The array travels under the "rightArray" argument key. On
 * first user visibility, its ints are copied into a five-element float array and charted.
 */
package com.tellerex.skyworthsound.hengxuan.fragment

import android.os.Bundle

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentHxRightResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class HXRightResultFragment : BaseLazyFragment<FragmentHxRightResultBinding>() {
    override fun onFirstUserVisible() {
        var myFloatArray = FloatArray(5)
        // A missing key yields an empty array, so the loop copies nothing and all five points stay
        // at zero.
        val rightArray = arguments?.getIntArray("rightArray") ?: IntArray(0)
        for (i in rightArray.indices) {
            myFloatArray[i] = rightArray[i].toFloat()
        }
        // Passes false for the flag that the left-side fragment sets to true; the rest of the call
        // matches.
        LineChartManager.initLineChartView(mContext,false,binding.lineChart,myFloatArray)
    }
    companion object {
        private lateinit var mRightResultArray: IntArray
        fun newInstance(rightArray: IntArray): HXRightResultFragment{
            // Also kept in the companion; each instance charts the array from its own arguments.
            mRightResultArray = rightArray
            val args = Bundle()
            val fragment = HXRightResultFragment()
            args.putIntArray("rightArray",rightArray)
            fragment.arguments = args
            return fragment
        }
    }
}
