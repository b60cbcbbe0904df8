/*
 * Shows a success toast, then reloads history so the list reflects the change.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal fun YourselfRecordingFragment.onModifySuccess() {
    showToast("修改成功")
    getHistoryData()
}
