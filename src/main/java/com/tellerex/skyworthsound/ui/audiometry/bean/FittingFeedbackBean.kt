/*
 * Holds one feedback issue's text and whether the user selected it.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

data class FittingFeedbackBean(var isSelected: Boolean, val issue: String)
