/*
 * Shows a toast confirming that the fitting scheme was cancelled.
 */
package com.tellerex.skyworthsound.rtc.videocall

private fun RemoteVideoActivity.showCancelFittingSuccess() {
    showToast("取消验配方案成功")
}
