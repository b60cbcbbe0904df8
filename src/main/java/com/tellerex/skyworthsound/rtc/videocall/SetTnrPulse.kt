/*
 * Suspends through four HXManagement TNS calls, where true addresses the left side and false the
 * right.
 */
package com.tellerex.skyworthsound.rtc.videocall

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * TNR pulse: writes the left and right switches, then reads both back,
 * with fixed delays between the commands.
 */
suspend fun setTnrPulse(leftOn: Boolean, rightOn: Boolean) {
    // Switches are sent as 1 for on and 0 for off.
    HXManagement.setTNS(true, if (leftOn) 1 else 0)
    delay(250)
    HXManagement.setTNS(false, if (rightOn) 1 else 0)
    delay(300)
    HXManagement.getTNS(true)
    delay(300)
    HXManagement.getTNS(false)
}
