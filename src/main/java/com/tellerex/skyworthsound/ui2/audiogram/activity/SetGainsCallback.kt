/*
 * Opens left- and right-ear gains from the four stored values whenever a result arrives, without
 * checking the Boolean result.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

/**
 * 设置声音调节的回调
 * 回调后打开左右耳的增益
 */
 private class SetGainsCallback(val eql250: Int, val eql750: Int, val eqr250: Int, val eqr750: Int) : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
        // The values are passed on exactly as given to the constructor.
        OpenSettingByDefaultUtils.openGain(eql250, eql750, eqr250, eqr750)
    }

}
