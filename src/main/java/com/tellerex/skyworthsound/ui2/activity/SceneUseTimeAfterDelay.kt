/*
 * Waits 500 ms, then asks HXManagement for scene use time with index 0.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

suspend fun SettingHXActivity.sceneUseTimeAfterDelay() {
    delay(500)
    if (HXManagement.isHX_Two_Earphones(YxDeviceCache.deviceType)) {
        when (HXManagement.connectStatusDAB005_B_M) {
            // Only a two-earphone device whose connectStatusDAB005_B_M equals 1 passes false;
            // every other case passes true.
            1 -> HXManagement.getSceneUseTime(false, 0)
            else -> HXManagement.getSceneUseTime(true, 0)
        }
    } else {
        HXManagement.getSceneUseTime(true, 0)
    }
}
