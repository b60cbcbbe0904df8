/*
 * Shows an EQ result as a line chart. newInstance packs an int array, a device name and a
 * manual-fitting flag into the fragment's arguments. On first user visibility the array is read
 * back from those arguments, widened to floats and drawn.
 */
package com.tellerex.skyworthsound.ui.mine.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentRightEqResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

/**
 * 右耳到 Eq结果——Fragment
 */
class RemoteFittingRightEQFragment :
    BaseLazyFragment<FragmentRightEqResultBinding>() {
    /**
     * Reads the array saved in this instance's arguments by newInstance.
     */
    override fun onFirstUserVisible() {
        // The chart always gets 18 values; slots past the input length stay 0f, so a 10-element
        // array leaves indices 10 to 17 at zero.
        val floats = FloatArray(18)
        // A missing bundle or key yields an empty array, so the chart is drawn with all zeros.
        val leftArray = arguments?.getIntArray("leftArray") ?: IntArray(0)
        val length = leftArray.size
        for (i in 0 until length) {
            floats[i] = leftArray[i].toFloat()
        }
        LineChartManager.initEQLineChartView(mContext, false, binding.lineChart, floats)
    }

    companion object {
        private lateinit var mLeftResultArray: IntArray
        /**
         * The "leftArray" key must match the lookup in onFirstUserVisible; deviceName and
         * isManualFitting are stored but not read in this class.
         */
        fun newInstance(leftArray: IntArray, deviceName: String? = null, isManualFitting: Boolean = false): RemoteFittingRightEQFragment {
            mLeftResultArray = leftArray
            val args = Bundle()
            val fragment = RemoteFittingRightEQFragment()
            args.putIntArray("leftArray", leftArray)
            args.putString("deviceName", deviceName)
            args.putBoolean("isManualFitting", isManualFitting)
            fragment.arguments = args
            return fragment
        }
    }
}
