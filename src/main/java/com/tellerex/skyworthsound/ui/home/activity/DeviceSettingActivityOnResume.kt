/*
 * Sends device queries spaced by 200 ms pauses: PSAP status first, then scene mode twice.
 */
package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * 设备设置页 onResume 逻辑（延迟发送查询指令）
 */
suspend fun DeviceSettingActivity.deviceSettingOnResume() {
    // Non-DAB001 devices get one PSAP query with true, while DAB001 devices get a second query
    // with false 200 ms later.
    if (!HXManagement.isDAB001()) {
        HXManagement.getPSAPStatus(true)
    } else {
        HXManagement.getPSAPStatus(true)
        delay(200)
        HXManagement.getPSAPStatus(false)
    }
    delay(200)
    HXManagement.getSceneMode()
    delay(200)
    HXManagement.getSceneMode()
}
