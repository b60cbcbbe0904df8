/*
 * Shows the right-ear audiogram result as a line chart. newInstance stores both lists in the
 * arguments (and in companion fields named mLeftResultArray and mLeftboneResultArray).
 * onFirstUserVisible reads them back from the arguments when the fragment is first seen, so each
 * instance keeps its own lists, also when it is recreated.
 */
package com.tellerex.skyworthsound.ui2.audiogram.fragment

import android.os.Bundle

import cn.zennelia.base.base.BaseLazyFragment

import com.tellerex.skyworthsound.databinding.FragmentAudiogramRightResultBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean.Res
import com.tellerex.skyworthsound.utils.LineChartManager

class AudiogramRightResultFragment : BaseLazyFragment<FragmentAudiogramRightResultBinding>() {
    companion object {
        var mLeftResultArray: ArrayList<Res>? = null
        var mLeftboneResultArray: ArrayList<Res>? = null


        /**
         * Keeps the lists in the fragment's arguments; later calls overwrite only the shared
         * companion fields.
         */
        fun newInstance(
            leftResultArray: ArrayList<Res>?,
            leftboneResultArray: ArrayList<Res>?
        ): AudiogramRightResultFragment {
            mLeftResultArray = leftResultArray
            mLeftboneResultArray = leftboneResultArray
            val args = Bundle()
            args.putParcelableArrayList("air", leftResultArray)
            args.putParcelableArrayList("bone", leftboneResultArray)
            val fragment = AudiogramRightResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes false where the left-ear fragment passes true; a list given as null reaches the
     * chart as null.
     */
    override fun onFirstUserVisible() {
        LineChartManager.initLineChartView(
            mContext,
            false,
            binding.lineChart,
            arguments?.getParcelableArrayList<Res>("air"),
            arguments?.getParcelableArrayList<Res>("bone")
        )
    }
}
