/*
 * Holds left and right gain values and applies them through openGain once a result arrives.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

internal class GainSettingCallback(val eql250 : Int, val eql750 : Int, val eqr250 : Int, val eqr750 : Int) :
    ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
        // The Boolean result is ignored, so gain opens for true and false alike.
        OpenSettingByDefaultUtils.openGain(eql250,eql750,eqr250,eqr750)
    }
}
