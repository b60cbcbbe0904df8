/*
 * Every result string passed to onResult opens a fresh ConnectAudioDialog on the held
 * HearingAidActivity, built with that string.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class HearingAidConnectCallback3(private val activity: HearingAidActivity): ComBaseCallBack<String> {
    override fun onResult(result: String) {
        ConnectAudioDialog(activity, result).show()
    }

}
