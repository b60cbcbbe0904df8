/*
 * Runs a fitting pass on one device port: it switches to memory 0, sends commands to read that
 * memory's data and the calibration values, applies BestFitting to the frequency and value arrays,
 * then sends the memory data back. Every command is followed by a 200 ms pause. The callback's
 * Boolean is true on failure and false on success.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.Device
import kotlinx.coroutines.delay

suspend fun bestFittingSequence(
    port: EnumDevicePort,
    hzlist: DoubleArray,
    datalist: DoubleArray,
    endCallback: (EnumDevicePort, Boolean) -> Unit   //Boolean 为true表示配适失败  false表示配适成功
) {
    try {
        val startTime = System.currentTimeMillis()
        // The cast throws if the returned object is not a Device, and the catch below then reports
        // failure.
        val device = CyralixManagement.getDevice(port) as Device

        CyralixManagement.deviceManager.SwitchMemory(port, 0)
        delay(200)

        var memory = CyralixManagement.deviceManager.GetDevice(port).GetMemoryIndex()
        Log.e("debug", "$port GetActivityMemory memory=$memory")
        val com1 = CyralixManagement.deviceManager.GetActivityMemoryDataAll(port)
        // Commands are sent one at a time with a 200 ms gap, so the run time grows with the number
        // of commands.
        for (command in com1) {
            CyralixManagement.sendCommand(port, command)
            delay(200)
        }

        val cmd = CyralixManagement.deviceManager.GetCrossFrequency(port)
        CyralixManagement.sendCommand(port, cmd)
        delay(200)
        val cmd0 = CyralixManagement.deviceManager.GetCalibrationSST1(port)
        CyralixManagement.sendCommand(port, cmd0)
        delay(200)
        val cmd1 = CyralixManagement.deviceManager.GetCalibrationSST2(port)
        CyralixManagement.sendCommand(port, cmd1)
        delay(200)
        val cmd2 = CyralixManagement.deviceManager.GetCalibrationOFR1(port)
        CyralixManagement.sendCommand(port, cmd2)
        delay(200)
        val cmd3 = CyralixManagement.deviceManager.GetCalibrationOFR2(port)
        CyralixManagement.sendCommand(port, cmd3)
        delay(200)

        device.BestFitting(hzlist, datalist)
        delay(200)


        val com2 = CyralixManagement.deviceManager.SetActivityMemoryDataAll(port)

        Log.e("debug", "$port SetActivityMemoryDataAll coms=${com2.size}")
        for (command in com2) {
            CyralixManagement.sendCommand(port, command)
            delay(200)
        }

        // Losing the connection by this point counts as failure even if no exception was thrown.
        if (!CyralixManagement.isConnect(port)) {//配适失败
            endCallback(port, true)
            return
        }
        Log.e("debug", "花费时间 ${System.currentTimeMillis()-startTime}")
        //配适成功
        endCallback(port, false)
    } catch (e: Exception) {
        endCallback(port, true)
    }

}
