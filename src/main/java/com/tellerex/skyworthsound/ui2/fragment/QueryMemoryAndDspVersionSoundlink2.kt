/*
 * Runs two queries on the port named by a soundlink2 battery event: memory and volume first, then
 * the DSP version, with pauses between them.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.cyralix.soundlink2.event.BatteryEvent
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import kotlinx.coroutines.delay

suspend fun queryMemoryAndDspVersionSoundlink2(event: BatteryEvent)
{
    delay(300)
    CyralixManagement.getCurrentMemoryAndVolume(event.port)
    // The DSP version request waits one second after the memory request.
    delay(1000)
    CyralixManagement.getDSPVersion(event.port)
}
