/*
 * Shows the right-ear audiogram result as a line chart. newInstance parks both lists in companion
 * fields under the names mLeftResultArray and mLeftboneResultArray. onFirstUserVisible reads them
 * back when the fragment is first seen. The chart shows whichever lists the most recent
 * newInstance call stored.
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
         * Keeps no data in the fragment itself; later calls overwrite the shared companion fields.
         */
        fun newInstance(
            leftResultArray: ArrayList<Res>?,
            leftboneResultArray: ArrayList<Res>?
        ): AudiogramRightResultFragment {
            mLeftResultArray = leftResultArray
            mLeftboneResultArray = leftboneResultArray
            val args = Bundle()
            val fragment = AudiogramRightResultFragment()
            return fragment
        }
    }

    /**
     * Passes false where the left-ear fragment passes true; a field still null when the fragment
     * appears reaches the chart as null.
     */
    override fun onFirstUserVisible() {
        LineChartManager.initLineChartView(
            mContext,
            false,
            binding.lineChart,
            mLeftResultArray,
            mLeftboneResultArray
        )
    }
}
