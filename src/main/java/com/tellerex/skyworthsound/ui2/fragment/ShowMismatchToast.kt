/*
 * Toasts that the chosen fitting plan doesn't match the connected device.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun RemoteRecordingFragment.showMismatchToast() {
    showToast("您使用的验配方案和当前连接的设备不匹配！")
}
