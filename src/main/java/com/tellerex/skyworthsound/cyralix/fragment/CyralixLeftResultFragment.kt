/*
 * Shows the left ear's test result as a line chart. newInstance stores the integer array in a
 * companion field. The first time the fragment is visible, those values are converted to floats
 * and plotted with the left-ear flag set to true.
 */
package com.tellerex.skyworthsound.cyralix.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentHxLeftResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

/**
 * 描述:左耳测试结果
 */
class CyralixLeftResultFragment : BaseLazyFragment<FragmentHxLeftResultBinding>() {

    /**
     * 首次对用户可见
     */
    override fun onFirstUserVisible() {
        // The array always has 11 slots. Slots past the input's length stay at 0f; for example, a
        // 9-value input leaves slots 9 and 10 at zero.
        var array = FloatArray(11)
        val leftArray = arguments?.getIntArray("leftArray") ?: mLeftResultArray
        for (i in leftArray.indices) {
            array[i] = leftArray[i].toFloat()
        }
        LineChartManager.initLineChartView(
            "Etimbre",
            mContext, true, binding.lineChart, array
        )
    }

    companion object {

        /**
         * This field is shared by every instance, and each newInstance call overwrites it. It is
         * only read when the fragment has no "leftArray" argument.
         */
        private lateinit var mLeftResultArray: IntArray

        fun newInstance(leftArray: IntArray): CyralixLeftResultFragment {
            mLeftResultArray = leftArray
            val args = Bundle()
            val fragment = CyralixLeftResultFragment()
            args.putIntArray("leftArray", leftArray)
            fragment.arguments = args
            return fragment
        }
    }
}
