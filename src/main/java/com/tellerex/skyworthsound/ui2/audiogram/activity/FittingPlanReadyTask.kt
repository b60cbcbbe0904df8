/*
 * Hides the loading dialog, then toasts that a fitting plan was generated.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class FittingPlanReadyTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.hideLoadingDialog()
        activity.showToast("已生成验配方案", false)
    }
}
