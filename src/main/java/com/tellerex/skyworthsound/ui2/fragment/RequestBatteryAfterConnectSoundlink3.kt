/*
 * Requests the battery of the port named by a soundlink3 connection event, 200 ms after the event
 * arrives.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.cyralix.soundlink3.event.ConnectionEvent
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.delay

suspend fun requestBatteryAfterConnectSoundlink3(event: ConnectionEvent)
{
    delay(200)
    CyralixManagement.getBattery(event.port)
}
