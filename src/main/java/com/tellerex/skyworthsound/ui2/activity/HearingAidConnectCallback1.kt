/*
 * Each String delivered to onResult builds a new ConnectAudioDialog from the held
 * HearingAidActivity and that string, then shows it.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class HearingAidConnectCallback1(private val activity: HearingAidActivity): ComBaseCallBack<String> {
    override fun onResult(result: String) {
        ConnectAudioDialog(activity, result).show()
    }

}
