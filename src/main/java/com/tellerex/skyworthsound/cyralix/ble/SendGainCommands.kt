/*
 * Sends each listed command to one port in order, suspending 200 ms after each send.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink3.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendGainCommands(coms: ArrayList<ResultInfo>, port: EnumDevicePort) {
  for (info in coms) {
    CyralixManagement.sendCommand(port, info)
    delay(200)
  }
}
