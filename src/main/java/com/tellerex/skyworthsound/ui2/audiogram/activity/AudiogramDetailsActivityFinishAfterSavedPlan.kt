/*
 * Announces the saved plan, opens RecordActivity after one second, and finishes this activity 200
 * ms later.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import kotlinx.coroutines.delay

internal suspend fun AudiogramDetailsActivity.finishAfterSavedPlan() {
    showToast("已生成验配方案", true)
    hideLoadingDialog()

    delay(1000)
    RecordActivity.start(mContext, 1)
    delay(200)// 等待跳转

    finish()
}
