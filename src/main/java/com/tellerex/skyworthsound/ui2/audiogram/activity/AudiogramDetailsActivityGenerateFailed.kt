/*
 * Dismisses the loading dialog first, then shows the plan-generation failure toast.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.showGenerateFailed() {
    hideLoadingDialog()
    showToast("生成验配方案失败", true)
}
