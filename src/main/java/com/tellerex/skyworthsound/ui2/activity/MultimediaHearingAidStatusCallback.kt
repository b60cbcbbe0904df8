/*
 * Accepts MixModeBean results through ComBaseCallBack and ignores them, since onResult does
 * nothing.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class MultimediaHearingAidStatusCallback : ComBaseCallBack<MixModeBean> {
    override fun onResult(obj: MixModeBean) {
    }
}
