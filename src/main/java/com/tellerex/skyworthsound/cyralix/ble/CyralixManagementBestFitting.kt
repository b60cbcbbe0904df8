/*
 * Runs an automatic fit of one hearing device from eight hearing-level values, then reports the
 * outcome through the callback. It switches the device to the first memory, sends the commands
 * that read that memory, the crossover and the calibration data, and waits 200 ms after each send.
 * It then computes the fit from the frequency and level pairs and sends the commands that write
 * the memory back. The callback's Boolean is true on failure and false on success.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink2.Device
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.delay

internal suspend fun bestFitting(leftList: IntArray, port: EnumDevicePort, callback: (EnumDevicePort, Boolean) -> Unit) {
    try {
        val startTime = System.currentTimeMillis()

        // 取8个点进行计算
        val orgFreqStartList = mutableListOf(250, 500, 1000, 1500, 2000, 3000, 4000, 6000)
        // The frequencies are copied as doubles in the same index order, so listStart[i] pairs
        // with db[i].
        val listStart = DoubleArray(8)
        orgFreqStartList.forEachIndexed { index, freq ->
            listStart[index] = freq.toDouble()
        }

        val db = DoubleArray(8)
        // Fewer than eight values leave the remaining levels at 0.0. More than eight throws on
        // index 8, and the catch below reports that as a failure.
        for (i in leftList.indices) {
            db[i] = leftList[i].toDouble()
        }

        Log.e("debug", listStart.toList().toString())
        Log.e("debug", db.toList().toString())

        // A failed cast also throws and ends in the failure callback.
        val dev = CyralixManagement.getDevice(port) as Device

        // 切换到记忆一
        CyralixManagement.deviceManager.SwitchMemory(port, 0) // 这个不需要硬件编辑命令
        delay(200)

        val activeMemory = CyralixManagement.deviceManager.GetDevice(port).GetMemoryIndex()
        Log.e("debug", "$port GetActivityMemory memory=$activeMemory")
        // Each command is sent on its own, with a 200 ms pause after it.
        val coms = CyralixManagement.deviceManager.GetActivityMemoryDataAll(port)
        for (com in coms) {
            CyralixManagement.sendCommand(port, com)
            delay(200)
        }
        val com = CyralixManagement.deviceManager.GetCrossFrequency(port)
        CyralixManagement.sendCommand(port, com)
        delay(200)

        val comSST = CyralixManagement.deviceManager.GetCalibrationSST1(port)
        CyralixManagement.sendCommand(port, comSST)
        delay(200)
        val AGC_SST = CyralixManagement.deviceManager.GetCalibrationSST2(port)
        CyralixManagement.sendCommand(port, AGC_SST)
        delay(200)

        val OFR1_OutSS = CyralixManagement.deviceManager.GetCalibrationOFR1(port)
        CyralixManagement.sendCommand(port, OFR1_OutSS)
        delay(200)
        val OFR2_OutSS = CyralixManagement.deviceManager.GetCalibrationOFR2(port)
        CyralixManagement.sendCommand(port, OFR2_OutSS)
        delay(200)

        // This runs only after all the read commands above have been sent.
        dev.BestFitting(listStart, db)
        delay(200)

        // These commands write the fitted memory back to the device, with the same 200 ms pacing.
        val coms1 = CyralixManagement.deviceManager.SetActivityMemoryDataAll(port)
        Log.e("debug", "$port SetActivityMemoryDataAll coms=${coms1.size}")
        for (com1 in coms1) {
            CyralixManagement.sendCommand(port, com1)
            delay(200)
        }

        // The fit succeeds only if the device is still connected after all the commands have been
        // sent.
        if (!CyralixManagement.isConnect(port)) {
            callback(port, true)
        } else {
            val costTime = System.currentTimeMillis() - startTime
            Log.e("debug", "花费时间 $costTime")
            callback(port, false)
        }
    } catch (ex: Exception) {
        Logger.e("智能验配", "Exception ${ex.message}")
        callback(port, true)
    }
}
