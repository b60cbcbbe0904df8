/*
 * Sends each listed command to one port in order, pausing between sends, then passes that port to
 * the callback.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

/** Sends gain commands with a callback after completion. */
suspend fun sendGainCommandsWithCallback(
  coms: ArrayList<ResultInfo>,
  port: EnumDevicePort,
  callback: (EnumDevicePort) -> Unit
) {
  for (info in coms) {
    CyralixManagement.sendCommand(port, info)
    delay(100)
  }
  // With an empty list, the callback runs at once.
  callback(port)
}
