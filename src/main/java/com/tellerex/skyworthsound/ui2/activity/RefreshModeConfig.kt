/*
 * Waits one second, then requests the hearing-mode configuration again.
 */
package com.tellerex.skyworthsound.ui2.activity

import kotlinx.coroutines.delay

private suspend fun SettingActivity.refreshModeConfig() {
    delay(1000)
    getModeConfig()
}
