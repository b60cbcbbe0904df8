/*
 * Shows the same fixed toast as the other helper, also passing true.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal fun YourselfRecordingFragment.showG010CancelFailToast() {
    showToast("\u8bbe\u7f6e\u5931\u8d25\uff01", true)
}
