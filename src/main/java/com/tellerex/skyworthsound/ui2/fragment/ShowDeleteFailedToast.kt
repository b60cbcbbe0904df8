/*
 * Shows a toast telling the user that deletion failed.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal fun YourselfRecordingFragment.showDeleteFailedToast() {
    showToast("删除失败")
}
