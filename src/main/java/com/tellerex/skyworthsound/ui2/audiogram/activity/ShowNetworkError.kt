/*
 * Dismisses the loading dialog, then shows the network-failure toast.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

private fun AudiogramResultActivity.showNetworkError() {
    hideLoadingDialog()
    showToast("网络不稳定，获取数据失败", false)
}
