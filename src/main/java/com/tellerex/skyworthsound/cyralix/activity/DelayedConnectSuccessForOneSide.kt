/*
 * Does the same as delayedConnectSuccessForBothSides: it suspends three seconds, then calls
 * connectSuccess on the UI thread.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

private suspend fun delayedConnectSuccessForOneSide(activity: CyralixDevicePairActivity) {
    delay(3000)
    activity.runOnUiThread { activity.connectSuccess() }
}
