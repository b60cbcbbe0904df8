/*
 * Waits 300 ms without blocking the thread, then closes the activity.
 */
package com.tellerex.skyworthsound.ui.home.activity

internal suspend fun TinnitusActivity.finishAfterDelay() {
    kotlinx.coroutines.delay(300);
    finish();
}
