/*
 * Toasts that the fitting plan was cancelled; it checks no result itself.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun RemoteRecordingFragment.showCancelToast() {
    showToast("取消验配方案成功")
}
