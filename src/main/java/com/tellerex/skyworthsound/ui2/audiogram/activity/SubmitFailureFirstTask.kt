/*
 * Hides the loading dialog, then shows a submit-failure toast with flag true.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class SubmitFailureFirstTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.hideLoadingDialog()
        activity.showToast("提交数据失败", true)
    }
}
