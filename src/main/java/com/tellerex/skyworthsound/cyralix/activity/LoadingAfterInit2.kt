/*
 * Shows the activity's loading dialog, suspends five seconds without blocking, then hides it.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

private suspend fun CyralixDevicePairActivity.loadingAfterInit1() {
    showLoadingDialog()
    delay(5000)
    hideLoadingDialog()
}
