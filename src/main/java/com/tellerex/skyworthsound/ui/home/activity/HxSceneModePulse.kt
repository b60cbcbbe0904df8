package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * Each pulse() sends this same mode twice, first on and then off.
 */
internal class HxSceneModePulse(private val mode: Int) {
    suspend fun pulse() {
        // Send the scene mode on, wait 200 ms, then send it off.
        HXManagement.setSceneMode(true, mode)
        // If the coroutine is cancelled during this delay, the off call below never runs.
        delay(200)
        HXManagement.setSceneMode(false, mode)
    }
}
