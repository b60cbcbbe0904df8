/*
 * Switches the device on the given port to memory position, sending the command that
 * deviceManager.SwitchMemory builds.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort

class SwitchMemoryTask(private val port: EnumDevicePort, private val position: Int) {

    suspend operator fun invoke() {
        CyralixManagement.sendCommand(port, CyralixManagement.deviceManager.SwitchMemory(port, position))
    }

}
