/*
 * Best-fits the right device port from two hearing-level arrays, then empties the activity's
 * events and mpo_events lists and reruns checkCyralixWDRC. With no connection, the fitting is
 * skipped and only the clear-and-check runs.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import androidx.lifecycle.lifecycleScope
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CyralixEntersFittingTask(
    private val hzResultArray: ArrayList<Double>,
    private val mRightResultArray: ArrayList<Double>,
    private val activity: AudiogramResultActivity,
) {
    suspend fun run() {
        if (CyralixManagement.isConnect(false)) {
            val port = EnumDevicePort.Right
            val hl = hzResultArray.toDoubleArray()
            val hl2 = mRightResultArray.toDoubleArray()
            // Both callback arguments are ignored. The clear-and-check runs in a new IO coroutine,
            // so run() can return before it finishes.
            CyralixManagement.bestFitting(port, hl, hl2) { _, _ ->
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.events.clear()
                    activity.mpo_events.clear()
                    activity.checkCyralixWDRC()
                }
            }
        } else {
            activity.events.clear()
            activity.mpo_events.clear()
            activity.checkCyralixWDRC()
        }
    }
}
