/*
 * Handles a fitting lost to a mid-way disconnect: logs an error, hides the loading dialog, waits,
 * then toasts the failure.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.delay

class FittingFailureTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        Logger.e("验配失败，验配途中连接断开")
        activity.hideLoadingDialog()
        // The toast appears 300 ms after the dialog is hidden.
        delay(300L)
        activity.showToast("设置失败", false)
    }
}
