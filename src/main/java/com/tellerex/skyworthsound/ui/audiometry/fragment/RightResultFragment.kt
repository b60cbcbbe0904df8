/*
 * Shows one result array as a line chart once the fragment first becomes visible to the user.
 * newInstance stores the array in the arguments Bundle and in a static field. onFirstUserVisible
 * converts the array to floats and passes them to LineChartManager with false as the second
 * argument.
 */
package com.tellerex.skyworthsound.ui.audiometry.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentRightResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class RightResultFragment : BaseLazyFragment<FragmentRightResultBinding>() {


    companion object {
        fun newInstance(rightArray: IntArray): RightResultFragment {
            // The static field is shared by all instances; onFirstUserVisible reads arguments
            // first and only falls back to it.
            mRightResultArray = rightArray
            val bundle = Bundle()
            val fragment = RightResultFragment()
            bundle.putIntArray("rightArray", rightArray)
            fragment.arguments = bundle
            return fragment
        }

        private lateinit var mRightResultArray: IntArray
    }

    override fun onFirstUserVisible() {
        // The array is fixed at seven points, so the input may have at most seven entries; a
        // 4-entry input leaves indices 4 through 6 at 0f.
        val dataArray = FloatArray(7)
        // The static field is lateinit, so this fallback throws
        // UninitializedPropertyAccessException if no newInstance call has run in this process.
        val rightArray = arguments?.getIntArray("rightArray") ?: mRightResultArray
        for (index in rightArray.indices) {
            dataArray[index] = rightArray[index].toFloat()
        }
        LineChartManager.initLineChartView(mContext, false, binding.lineChart, dataArray)

    }

}
