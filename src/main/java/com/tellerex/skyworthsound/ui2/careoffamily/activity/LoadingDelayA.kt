/*
 * Keeps the loading dialog on screen for five seconds, then hides it.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import kotlinx.coroutines.delay

private suspend fun CareOfFamilyActivity.loadingDelayA() {
    showLoadingDialog()
    delay(5000L)
    hideLoadingDialog()
}
