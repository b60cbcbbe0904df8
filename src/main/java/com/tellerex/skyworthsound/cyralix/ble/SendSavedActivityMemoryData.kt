/*
 * Sends the saved results to one port in list order, and an empty list sends nothing.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink3.data.info.ResultInfo
import kotlinx.coroutines.delay

/**
 * 发送已保存的活动记忆数据到指定端口
 * @param coms 已保存的活动记忆数据
 */
suspend fun sendSavedActivityMemoryData(
    coms: List<ResultInfo>, port: EnumDevicePort
) {
    for (com in coms) {
        CyralixManagement.sendCommand(port, com)
        // Also waits after the last command.
        delay(400)
    }
}
