/*
 * Shows one result array as a line chart once the fragment first becomes visible to the user.
 * newInstance stores the array in the arguments Bundle and in a static field. onFirstUserVisible
 * converts the array to floats and passes them to LineChartManager with true as the second
 * argument.
 */
package com.tellerex.skyworthsound.ui.audiometry.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentLeftResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class LeftResultFragment : BaseLazyFragment<FragmentLeftResultBinding>() {

    companion object {
        fun newInstance(leftArray: IntArray): LeftResultFragment {
            // Also stored statically; each instance draws the array from its own arguments Bundle,
            // which survives restoration.
            mLeftResultArray = leftArray
            val bundle = Bundle()
            val fragment = LeftResultFragment()
            bundle.putIntArray("leftArray", leftArray)
            fragment.arguments = bundle
            return fragment
        }
        private lateinit var mLeftResultArray: IntArray
    }



    override fun onFirstUserVisible() {
        // The array is fixed at seven points, so the input may have at most seven entries; a
        // 5-entry input leaves indices 5 and 6 at 0f.
        val dataArray = FloatArray(7)
        // The static copy is read only when the Bundle lacks the key, and reading it before any
        // newInstance call throws UninitializedPropertyAccessException.
        val leftArray = arguments?.getIntArray("leftArray") ?: mLeftResultArray
        for (index in leftArray.indices) {
            dataArray[index] = leftArray[index].toFloat()
        }
        LineChartManager.initLineChartView(mContext, true, binding.lineChart, dataArray)
    }

}
