/*
 * Suspends for three seconds without blocking a thread, then runs connectSuccess on the activity's
 * UI thread.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

private suspend fun delayedConnectSuccessForBothSides(activity: CyralixDevicePairActivity) {
    delay(3000)
    activity.runOnUiThread { activity.connectSuccess() }
}
