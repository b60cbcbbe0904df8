/*
 * Holds integer codes for the outcomes of a connection attempt.
 */
package com.tellerex.skyworthsound.yuanxiang

class YxConnectStatus {
    companion object {
        const val CONNECT_SUCCESS = 1001
        const val CONNECT_FAIL = 1002
        const val CONNECT_CONNECTING = 1003
        const val CONNECT_TIMEOUT = 1004
    }
}
