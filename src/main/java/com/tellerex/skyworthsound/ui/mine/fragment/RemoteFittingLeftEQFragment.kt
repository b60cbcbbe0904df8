/*
 * On first visibility, copies the int array passed in the arguments into an 18-slot float array
 * and hands it to LineChartManager to draw on binding.lineChart.
 */
package com.tellerex.skyworthsound.ui.mine.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentLeftEqResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class RemoteFittingLeftEQFragment : BaseLazyFragment<FragmentLeftEqResultBinding>() {
    companion object {
        private lateinit var mLeftResultArray: IntArray
        /**
         * The values travel in the arguments Bundle, which onFirstUserVisible reads back.
         */
        fun newInstance(leftArray: IntArray, deviceName: String? = null, isManualFitting: Boolean = false): RemoteFittingLeftEQFragment {
            mLeftResultArray = leftArray
            val bundle = Bundle()
            val fragment = RemoteFittingLeftEQFragment()
            bundle.putIntArray("leftArray", leftArray)
            bundle.putString("deviceName", deviceName)
            bundle.putBoolean("isManualFitting", isManualFitting)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onFirstUserVisible() {

        // Slots past the supplied values stay 0f: for example, 12 values fill indices 0 to 11 and
        // leave 12 to 17 at 0f, and with no leftArray argument all 18 slots are 0f.
        val leftResultArray = FloatArray(18)
        val leftArray = arguments?.getIntArray("leftArray") ?: IntArray(0)
        for (i in leftArray.indices) {
            leftResultArray[i] = leftArray[i].toFloat()
        }
        LineChartManager.initEQLineChartView(
            mContext,
            true,
            binding.lineChart,
            leftResultArray
        )
    }
}
