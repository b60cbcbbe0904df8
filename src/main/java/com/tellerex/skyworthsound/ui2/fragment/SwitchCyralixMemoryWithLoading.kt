/*
 * Switches each connected side to memory modeIndex while a loading dialog is shown, first left and
 * then right, and hides the dialog after a fixed wait.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.delay

suspend fun switchCyralixMemoryWithLoading(modeIndex: Int, fragment: DeviceFragment)
{
    Log.e("debug", "modeIndex=$modeIndex memoryIndex_l=${CyralixManagement.memoryIndex_l}")
    Log.e("debug", "modeIndex=$modeIndex memoryIndex_r=${CyralixManagement.memoryIndex_r}")

    fragment.mainActivity?.showLoadingDialog()

    // A side that is not connected is skipped. With neither side connected, only the dialog
    // appears, for 2.3 seconds.
    if(CyralixManagement.connectionState_l)
    {
        CyralixManagement.sendSwitchMemory(EnumDevicePort.Left, modeIndex)
        // With both sides connected the dialog stays up about 2.6 seconds (300 + 2300 ms).
        delay(300)
    }

    if(CyralixManagement.connectionState_r)
    {
        CyralixManagement.sendSwitchMemory(EnumDevicePort.Right, modeIndex)
    }

    // keep the loading dialog up while the devices switch memory
    delay(2300)
    fragment.mainActivity?.hideLoadingDialog()
}
