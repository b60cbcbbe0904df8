/*
 * Shows the left-ear audiogram result as a line chart. newInstance stores both result lists in
 * companion fields, which every instance shares. onFirstUserVisible later reads those fields, so
 * newInstance must run first. A second newInstance call replaces the data for any instance not yet
 * shown.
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
         * Stores both lists in the shared companion fields rather than in the fragment, then
         * returns a bare fragment.
         */
        fun newInstance(
            leftResultArray: ArrayList<Res>?,
            leftboneResultArray: ArrayList<Res>?
        ): AudiogramLeftResultFragment {
            mLeftResultArray = leftResultArray
            mLeftboneResultArray = leftboneResultArray
            val args = Bundle()
            val fragment = AudiogramLeftResultFragment()
            return fragment
        }
    }

    /**
     * Passes true where the right-ear fragment passes false, along with whatever the companion
     * fields hold at this moment.
     */
    override fun onFirstUserVisible() {
        LineChartManager.initLineChartView(
            mContext,
            true,
            binding.lineChart,
            mLeftResultArray,
            mLeftboneResultArray
        )
    }
}
