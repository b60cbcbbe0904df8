/*
 * Reloads noise-cancellation state by requesting the transient noise-cancellation status.
 */
package com.tellerex.skyworthsound.ui2.activity

private fun SettingActivity.reloadNoiseCancellation() {
    getTransientNoiseCancellationStatus()
}
