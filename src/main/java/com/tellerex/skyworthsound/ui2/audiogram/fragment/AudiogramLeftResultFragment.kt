/*
 * Shows the left-ear audiogram result as a line chart. newInstance stores both result lists in
 * the arguments, and onFirstUserVisible reads them from there, so each instance keeps its own
 * lists, also when it is recreated.
 */
package com.tellerex.skyworthsound.ui2.audiogram.fragment

import android.os.Bundle

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentAudiogramLeftResultBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean.Res
import com.tellerex.skyworthsound.utils.LineChartManager

class AudiogramLeftResultFragment : BaseLazyFragment<FragmentAudiogramLeftResultBinding>() {

    companion object {
        var mLeftResultArray: ArrayList<Res>? = null
        var mLeftboneResultArray: ArrayList<Res>? = null


        /**
         * Stores both lists in the fragment's arguments, and also in the shared companion
         * fields.
         */
        fun newInstance(
            leftResultArray: ArrayList<Res>?,
            leftboneResultArray: ArrayList<Res>?
        ): AudiogramLeftResultFragment {
            mLeftResultArray = leftResultArray
            mLeftboneResultArray = leftboneResultArray
            val args = Bundle()
            args.putParcelableArrayList("air", leftResultArray)
            args.putParcelableArrayList("bone", leftboneResultArray)
            val fragment = AudiogramLeftResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes true where the right-ear fragment passes false, along with the lists kept in the
     * arguments.
     */
    override fun onFirstUserVisible() {
        LineChartManager.initLineChartView(
            mContext,
            true,
            binding.lineChart,
            arguments?.getParcelableArrayList<Res>("air"),
            arguments?.getParcelableArrayList<Res>("bone")
        )
    }
}
