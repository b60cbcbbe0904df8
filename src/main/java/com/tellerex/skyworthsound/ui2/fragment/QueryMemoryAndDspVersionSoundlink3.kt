/*
 * Runs the same two queries for a soundlink3 battery event: memory and volume 300 ms after the
 * event, then the DSP version a second later.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.cyralix.soundlink3.event.BatteryEvent
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.delay

suspend fun queryMemoryAndDspVersionSoundlink3(event: BatteryEvent)
{
    delay(300)
    CyralixManagement.getCurrentMemoryAndVolume(event.port)
    delay(1000)
    CyralixManagement.getDSPVersion(event.port)
}
