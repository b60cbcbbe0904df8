/*
 * Requests the battery of the port named by a soundlink2 connection event, 200 ms after the event
 * arrives.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.cyralix.soundlink2.event.ConnectionEvent
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.delay

suspend fun requestBatteryAfterConnectSoundlink2(event: ConnectionEvent)
{
    delay(200)
    CyralixManagement.getBattery(event.port)
}
