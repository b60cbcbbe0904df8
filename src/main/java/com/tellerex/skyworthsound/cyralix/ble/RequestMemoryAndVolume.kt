/*
 * Callers resume only after the one-second pause, so calls made one after another start at least a
 * second apart.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

/** Requests the current memory and volume of a device, then waits one second. */
suspend fun requestMemoryAndVolume(port: EnumDevicePort) {
  CyralixManagement.getCurrentMemoryAndVolume(port)
  delay(1000)
}
