package com.tellerex.skyworthsound.ui.audiometry.fragment

import android.os.Bundle
import cn.zennelia.base.base.BaseLazyFragment
import com.tellerex.skyworthsound.databinding.FragmentRightResultBinding
import com.tellerex.skyworthsound.utils.LineChartManager

class RightResultFragment : BaseLazyFragment<FragmentRightResultBinding>() {


    companion object {
        fun newInstance(rightArray: IntArray): RightResultFragment {
            // The static field is shared by all instances, and onFirstUserVisible reads it instead
            // of arguments, so the latest newInstance call wins.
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
        // Fixed at seven: more values throw IndexOutOfBoundsException, fewer leave the remaining
        // points at zero.
        val dataArray = FloatArray(7)
        for (index in mRightResultArray.indices) {
            dataArray[index] = mRightResultArray[index].toFloat()
        }
        LineChartManager.initLineChartView(mContext, false, binding.lineChart, dataArray)

    }

}
