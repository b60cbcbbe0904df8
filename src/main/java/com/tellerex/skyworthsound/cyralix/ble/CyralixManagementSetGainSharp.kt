/*
 * Sends each supplied command to the port in order, then sends the commands SaveActivityMemoryData
 * builds for that port, one at a time.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendGainSharpCommands(
    resultInfos: ArrayList<ResultInfo>,
    port: EnumDevicePort
) {
    for (resultInfo in resultInfos) {
        CyralixManagement.sendCommand(port, resultInfo)
        // Suspends 200 ms between sends; an empty input list goes straight to the
        // SaveActivityMemoryData step.
        delay(200)
    }
    val list: List<ResultInfo> = CyralixManagement.deviceManager.SaveActivityMemoryData(port)
    for (resultInfo in list) {
        CyralixManagement.sendCommand(port, resultInfo)
        delay(200)
    }
}
