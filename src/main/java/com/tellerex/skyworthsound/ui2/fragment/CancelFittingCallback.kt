/*
 * Ignores the Boolean it receives, so any result, true or false, leads to openGain on the
 * fragment.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class CancelFittingCallback(private val fragment: YourselfRecordingFragment) : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
        fragment.openGain()
    }
}
