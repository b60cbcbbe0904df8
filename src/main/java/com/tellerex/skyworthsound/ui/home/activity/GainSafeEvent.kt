/*
 * Shared throttle state for setSafeCallback: last listener hash, last accepted time, and the 200
 * ms gap.
 */
package com.tellerex.skyworthsound.ui.home.activity

object GainSafeEvent {

    const val SPACE_TIME = 200L

    var hash: Int = 0

    var lastClickTime: Long = 0
}
