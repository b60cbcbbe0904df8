/*
 * Sends each command to one port in order with a 150 ms pause after each, then passes that port to
 * the callback.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.info.ResultInfo
import kotlinx.coroutines.delay

/** Sends reset activity commands with a callback after completion. */
suspend fun sendResetActivityCommandsWithCallback(
  coms: List<ResultInfo>,
  port: EnumDevicePort,
  callback: (EnumDevicePort) -> Unit
) {
  for (info in coms) {
    CyralixManagement.sendCommand(port, info)
    delay(150)
  }
  // With three commands, this runs after about 450 ms.
  callback(port)
}
