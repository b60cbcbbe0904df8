/*
 * Empties both event lists, then reruns the WDRC check from an empty state.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

internal fun AudiogramDetailsActivity.resetAndCheckWdrc() {
    events.clear()
    mpo_events.clear()
    checkCyralixWDRC()
}
