/*
 * Pairs a DecibelData with a hertz value and a flag for heard.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

data class RevokeBean(val bean: DecibelData, val hertz: Int, val isHear: Boolean)
