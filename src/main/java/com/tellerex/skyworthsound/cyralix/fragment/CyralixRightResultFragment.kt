/*
 * Shows the right ear's test result as a line chart. newInstance stores the integer array in a
 * companion field. The first time the fragment is visible, those values are converted to floats
 * and plotted with the left-ear flag set to false.
 */
package com.tellerex.skyworthsound.cyralix.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentHxRightResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

/**
 * 描述:右耳测试结果
 */
class CyralixRightResultFragment : BaseLazyFragment<FragmentHxRightResultBinding>() {


    /**
     * 首次对用户可见
     */
    override fun onFirstUserVisible() {
        // The array always has 11 slots. Slots past the input's length stay at 0f; for example, an
        // 8-value input leaves slots 8 to 10 at zero.
        var array = FloatArray(11)
        val resultArray = arguments?.getIntArray("rightArray") ?: IntArray(0)
        for (i in resultArray.indices) {
            array[i] = resultArray[i].toFloat()
        }
        LineChartManager.initLineChartView(
            "Etimbre",
            mContext, false, binding.lineChart, array
        )
    }

    companion object {

        /**
         * This field is shared by every instance; each fragment draws the array kept in its own
         * arguments.
         */
        private lateinit var mRightResultArray: IntArray

        /**
         * This must be called before the fragment is shown, because it is the only place
         * mRightResultArray gets set.
         */
        fun newInstance(rightArray: IntArray): CyralixRightResultFragment {
            mRightResultArray = rightArray
            val args = Bundle()
            val fragment = CyralixRightResultFragment()
            args.putIntArray("rightArray", rightArray)
            fragment.arguments = args
            return fragment
        }
    }
}
