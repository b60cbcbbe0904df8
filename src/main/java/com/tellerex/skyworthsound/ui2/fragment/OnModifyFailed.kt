/*
 * Shows a toast reporting that the modification failed; nothing is reloaded.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal fun YourselfRecordingFragment.onModifyFailed() {
    showToast("修改失败")
}
