/*
 * Sends the given command list to one port one by one, then sends whatever SaveActivityMemoryData
 * returns for that port.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendGainSoftCommands(
    resultInfos: ArrayList<ResultInfo>,
    port: EnumDevicePort
) {
    for (resultInfo in resultInfos) {
        CyralixManagement.sendCommand(port, resultInfo)
        delay(200)
    }
    // This runs only after the first loop finishes, so these commands always follow every supplied
    // one.
    val list: List<ResultInfo> = CyralixManagement.deviceManager.SaveActivityMemoryData(port)
    for (resultInfo in list) {
        CyralixManagement.sendCommand(port, resultInfo)
        delay(200)
    }
}
