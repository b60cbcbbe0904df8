/*
 * Ignores the Boolean result and calls OpenSettingByDefaultUtils.openGain with four zeros whenever
 * the callback fires.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class BackGainsCallback : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }
}
