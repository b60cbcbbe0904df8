/*
 * Accepts a Boolean result and does nothing with it.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class BackLevelCallback : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
    }
}
