/*
 * Both helpers do the same thing: show the loading dialog, suspend five seconds without blocking
 * the thread, then hide it.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

private suspend fun CyralixDevicePairActivity.loadingAfterInit4() {
    showLoadingDialog()
    delay(5000)
    hideLoadingDialog()
}

private suspend fun CyralixDevicePairActivity.loadingAgainAfterInit4() {
    showLoadingDialog()
    delay(5000)
    hideLoadingDialog()
}
