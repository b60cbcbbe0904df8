/*
 * Adapts the untyped callback result to a Boolean overload, and a non-Boolean result throws
 * ClassCastException.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class LevelCallback: ComBaseCallBack<Any> {
    override fun onResult(o: Any) {
        onResult(o as Boolean)
    }

    // The result is ignored
    fun onResult(t: Boolean) {
    }

}
