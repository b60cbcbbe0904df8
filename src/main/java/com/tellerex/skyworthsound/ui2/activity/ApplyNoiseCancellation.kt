/*
 * Applies noise cancellation by delegating straight to the activity's setNC.
 */
package com.tellerex.skyworthsound.ui2.activity

private fun SettingActivity.applyNoiseCancellation() {
    setNC()
}
