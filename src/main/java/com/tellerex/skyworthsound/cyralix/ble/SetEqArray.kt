/*
 * Writes a whole EQ array to a port's active memory with the V2 or V3 command set, checked in that
 * order. The V2 path pauses 200 ms after each send and ends with a third EQ command plus the save
 * commands. If neither version matches, nothing is sent.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.data.enums.EnumMemoryData as EnumMemoryDataV2
import com.cyralix.soundlink3.data.enums.EnumMemoryData as EnumMemoryDataV3
import kotlinx.coroutines.delay

/**
 * 根据V2/V3版本发送EQ数据
 */
suspend fun setEqArray(
    port: EnumDevicePort, array: ArrayList<Int>
) {
    when {
        CyralixManagement.isV2() -> {
            // V2版本发送逻辑
            var command = CyralixManagement.deviceManager.SetActivityMemoryData(
                port, EnumMemoryDataV2.EQ, true
            )
            CyralixManagement.sendCommand(port, command)
            delay(200)

            // The list is passed as an IntArray, so an empty list becomes an empty array.
            command = CyralixManagement.deviceManager.SetActivityMemoryData(
                port, EnumMemoryDataV2.EQ, array.toIntArray()
            )
            CyralixManagement.sendCommand(port, command)
            delay(200)

            command = CyralixManagement.deviceManager.SetActivityMemoryData(
                port, EnumMemoryDataV2.EQ
            )
            CyralixManagement.sendCommand(port, command)
            delay(200)

            // SaveActivityMemoryData returns a list of commands, and each one is sent with its own
            // 200 ms gap.
            val coms = CyralixManagement.deviceManager.SaveActivityMemoryData(port)
            coms.forEach { com ->
                CyralixManagement.sendCommand(port, com)
                delay(200)
            }
        }

        CyralixManagement.isV3() -> {
            // V3版本发送逻辑
            var command = CyralixManagement.deviceManager_v3.SetActivityMemoryData(
                port, EnumMemoryDataV3.EQ, true
            )
            CyralixManagement.sendCommand(port, command)
            delay(200)

            command = CyralixManagement.deviceManager_v3.SetActivityMemoryData(
                port, EnumMemoryDataV3.EQ, array.toIntArray()
            )
            // The V3 path stops after sending the values, with no final pause and no save
            // commands.
            CyralixManagement.sendCommand(port, command)
        }
    }
}
