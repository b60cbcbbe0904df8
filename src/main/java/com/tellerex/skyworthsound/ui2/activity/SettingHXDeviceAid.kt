/*
 * Turns PSAP on with the given status, then off again after a 500 ms suspend.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

/**
 * 开启助听器PSAP状态，500毫秒后关闭
 */
internal suspend fun setHXDeviceAidStatus(status: Int) {
    HXManagement.setPSAPStatus(true, status)
    delay(500)
    HXManagement.setPSAPStatus(false, status)
}
