/*
 * Suspends for ten milliseconds, then finishes the activity, so it must run inside a coroutine.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import kotlinx.coroutines.delay

internal suspend fun AudiogramDetailsActivity.finishAfterDelay() {
    delay(10)
    finish()
}
