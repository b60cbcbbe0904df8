/*
 * Sends each save-activity command to one port in order, suspending 400 ms after each; five
 * commands take about two seconds.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

suspend fun sendSaveActivityCommands(coms: List<ResultInfo>, port: EnumDevicePort) {
  for (info in coms) {
    CyralixManagement.sendCommand(port, info)
    delay(400)
  }
}
