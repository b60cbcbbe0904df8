/*
 * Sends each reset-activity command to one port in order, suspending 200 ms after every send,
 * including the last.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendResetActivityCommands(coms: List<ResultInfo>, port: EnumDevicePort) {
  for (info in coms) {
    CyralixManagement.sendCommand(port, info)
    delay(200)
  }
}
