/*
 * Changes one EQ value at a position in a port's active memory, using V2 commands when isV2 holds
 * and V3 commands otherwise. Both paths wait 300 ms after the per-position EQ command, and only V2
 * adds further pauses and save commands.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

suspend fun setEqPosition(
    port: EnumDevicePort, position: Int, eq: Int
) {
    when {
        // Any device that is not V2, including one for which isV3 is false, takes the V3 branch,
        // unlike in setEqArray.
        CyralixManagement.isV2() -> {
            // V2版本发送逻辑
            var command = CyralixManagement.deviceManager.SetActivityMemoryDataEQ(
                port, position, eq
            )
            CyralixManagement.sendCommand(port, command)
            delay(300)

            command = CyralixManagement.deviceManager.SetActivityMemoryData(
                port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ
            )
            CyralixManagement.sendCommand(port, command)
            delay(200)

            // Each save command is sent in the order returned, 200 ms apart.
            val coms = CyralixManagement.deviceManager.SaveActivityMemoryData(port)
            coms.forEach { com ->
                CyralixManagement.sendCommand(port, com)
                delay(200)
            }
        }

        else -> {
            // V3版本发送逻辑
            var command = CyralixManagement.deviceManager_v3.SetActivityMemoryDataEQ(
                port, position, eq
            )
            CyralixManagement.sendCommand(port, command)
            delay(300)

            command = CyralixManagement.deviceManager_v3.SetActivityMemoryData(
                port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ
            )
            // The V3 path ends here, without saving or a final pause.
            CyralixManagement.sendCommand(port, command)
        }
    }
}
