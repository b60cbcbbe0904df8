/*
 * Sends each soundlink2 ResultInfo to one port in list order, pausing 200 ms after each. An empty
 * list returns at once.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendGainDataSoundlink2(coms: ArrayList<ResultInfo>, port: EnumDevicePort){
    for (info in coms){
        CyralixManagement.sendCommand(port, info)
        delay(200)
    }
}
