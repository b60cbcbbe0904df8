/*
 * Waits half a second, then re-reads the feedback-elimination status.
 */
package com.tellerex.skyworthsound.ui2.activity

import kotlinx.coroutines.delay

private suspend fun SettingActivity.refreshFeedbackEliminationStatus() {
    delay(500)
    getFeedbackEliminationStatus()
}
