/*
 * On each onResult call, a new ConnectAudioDialog is built from the held HearingAidActivity and
 * the result string, then shown.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class HearingAidConnectCallback7(private val activity: HearingAidActivity): ComBaseCallBack<String> {
    override fun onResult(result: String) {
        ConnectAudioDialog(activity, result).show()
    }

}
