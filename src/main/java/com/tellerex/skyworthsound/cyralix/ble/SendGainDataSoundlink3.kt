/*
 * Sends each soundlink3 ResultInfo to one port in list order, pausing 200 ms after each. Three
 * commands take about 600 ms.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink3.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendGainDataSoundlink3(coms: ArrayList<ResultInfo>, port: EnumDevicePort){
    for (info in coms){
        CyralixManagement.sendCommand(port, info)
        delay(200)
    }
}
