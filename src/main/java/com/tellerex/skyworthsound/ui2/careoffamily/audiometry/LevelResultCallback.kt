/*
 * Callback for a Boolean result that ignores the value it receives.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class LevelResultCallback : ComBaseCallBack<Boolean> {

    override fun onResult(result: Boolean) {
        // 结果无需处理
    }
}
