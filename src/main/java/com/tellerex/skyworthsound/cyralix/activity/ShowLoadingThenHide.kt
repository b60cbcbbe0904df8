/*
 * Shows the loading dialog, suspends five seconds, then hides it.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

private suspend fun showLoadingThenHide(activity: CyralixDevicePairActivity) {
    activity.showLoadingDialog()
    delay(5000)
    activity.hideLoadingDialog()
}
