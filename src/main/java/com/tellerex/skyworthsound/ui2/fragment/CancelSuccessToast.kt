/*
 * Shows a fixed toast saying that cancelling the fitting plan succeeded.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun RemoteRecordingFragment.showCancelSuccessToast() {
    showToast("取消验配方案成功")
}
