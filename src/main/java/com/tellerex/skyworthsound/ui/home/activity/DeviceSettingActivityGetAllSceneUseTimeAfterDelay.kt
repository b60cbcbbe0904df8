/*
 * Must run in a coroutine: it waits 3000 ms, then asks HXManagement for scene use time with
 * arguments true and 0.
 */
package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * 获取所有场景使用时间（延迟3s）
 */
suspend fun DeviceSettingActivity.getAllSceneUseTimeAfterDelay() {
    delay(3000)
    HXManagement.getSceneUseTime(true, 0)
}
