/*
 * Empties both event lists before checkCyralixWDRC, so the check starts with no earlier events.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class ResetAndCheckWdrcTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.events.clear()
        activity.mpo_events.clear()
        activity.checkCyralixWDRC()
    }
}
