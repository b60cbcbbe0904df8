/*
 * Does the same as resetAndCheckWdrc: it clears both event lists, then rechecks WDRC.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.resetAndCheckWdrcAfterEnter() {
    events.clear()
    mpo_events.clear()
    checkCyralixWDRC()

}
