/*
 * Result callback for level writes whose onResult takes no action on the outcome.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

private class LevelCallback:ComBaseCallBack<Boolean>{
    override fun onResult(t: Boolean) {

    }
}
