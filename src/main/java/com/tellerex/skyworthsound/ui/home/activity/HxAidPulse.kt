package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * Each pulse() sends this same status twice, first on and then off.
 */
internal class HxAidPulse(private val status: Int) {
    suspend fun pulse() {
        // Send the PSAP status on, wait 200 ms, then send it off.
        HXManagement.setPSAPStatus(true, status)
        // If the coroutine is cancelled during this delay, the off call below never runs.
        delay(200)
        HXManagement.setPSAPStatus(false, status)
    }
}
