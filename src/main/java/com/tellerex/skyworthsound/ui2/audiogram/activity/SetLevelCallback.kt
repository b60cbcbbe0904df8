/*
 * Accepts any Boolean result and deliberately does nothing with it.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

private class SetLevelCallback : ComBaseCallBack<Boolean> {
    override fun onResult(t: Boolean) {
        // 结果无需处理
    }

}
