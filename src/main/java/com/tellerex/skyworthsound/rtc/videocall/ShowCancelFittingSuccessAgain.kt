/*
 * Toasts that cancelling the fitting scheme succeeded; nothing else changes.
 */
package com.tellerex.skyworthsound.rtc.videocall

private fun RemoteVideoActivity.showCancelFittingSuccessAgain() {
    showToast("取消验配方案成功")
}
