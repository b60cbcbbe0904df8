/*
 * Shows only the submit-failure toast with flag false, leaving the dialog untouched.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class SubmitFailureToastTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.showToast("提交数据失败", false)
    }
}
