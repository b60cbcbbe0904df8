/*
 * Shows one fixed message as a toast from the recording fragment, with true as the second
 * argument.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal fun YourselfRecordingFragment.showDan001CancelFailToast() {
    showToast("\u8bbe\u7f6e\u5931\u8d25\uff01", true)
}
