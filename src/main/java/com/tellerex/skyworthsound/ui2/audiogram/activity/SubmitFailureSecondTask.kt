/*
 * Same steps as SubmitFailureFirstTask: the dialog is hidden, then a submit-failure toast shows
 * with true.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class SubmitFailureSecondTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.hideLoadingDialog()
        activity.showToast("提交数据失败", true)
    }
}
