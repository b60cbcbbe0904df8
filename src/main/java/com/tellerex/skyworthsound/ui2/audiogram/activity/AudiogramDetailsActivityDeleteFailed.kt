/*
 * Shows a toast that deletion failed, but still closes this activity.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.showDeleteFailedAndFinish() {
    showToast("删除失败")
    this@showDeleteFailedAndFinish.finish()
}
