/*
 * A Boolean result callback whose onResult takes the value and does nothing with it.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class SetLevelCallBack : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {

    }
}
