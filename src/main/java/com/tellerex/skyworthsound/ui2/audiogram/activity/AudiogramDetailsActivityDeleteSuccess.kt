/*
 * Shows a toast that deletion succeeded, then closes this activity.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.showDeleteSuccessAndFinish() {
    showToast("删除成功")
    this@showDeleteSuccessAndFinish.finish()
}
