/*
 * Shows the plan-generation failure toast but leaves the loading dialog as it is.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.showGenerateFailedToast() {
    showToast("生成验配方案失败", true)
}
