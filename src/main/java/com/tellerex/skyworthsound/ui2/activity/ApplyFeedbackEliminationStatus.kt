/*
 * Sets the feedback-elimination flag if either ear's switch is on, caches and applies it, then
 * reads noise-cancellation status after 100 ms.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.delay

private suspend fun SettingActivity.applyFeedbackEliminationStatus() {
    isFeedbackElimination = mAFCConfigBean!!._AFC_switch_L || mAFCConfigBean!!._AFC_switch_R
    YxDeviceCache.saveFeedbackEliminationStatus(isFeedbackElimination)
    setFB()
    delay(100)
    getTransientNoiseCancellationStatus()
}
