/*
 * Sends the frequency array and right-ear result array to the Cyralix device's right port for
 * fitting, then resets the event lists and rechecks WDRC. When no device is connected, it skips
 * fitting and resets immediately.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import androidx.lifecycle.lifecycleScope
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun AudiogramDetailsActivity.runCyralixFitting(hzResultArray: ArrayList<Double>, mRightResultArray: ArrayList<Double>) {
    if (CyralixManagement.isConnect(false)) {
        // The fitting callback ignores both of its results. Completion alone triggers the reset,
        // which is launched on the IO dispatcher inside the activity's lifecycle scope.
        CyralixManagement.bestFitting(
            EnumDevicePort.Right,
            hzResultArray.toDoubleArray(),
            mRightResultArray.toDoubleArray()
        ) { _, _ ->
            lifecycleScope.launch(Dispatchers.IO) {
                resetAndCheckWdrc()
            }
        }
    } else {
        resetAndCheckWdrc()
    }
}
