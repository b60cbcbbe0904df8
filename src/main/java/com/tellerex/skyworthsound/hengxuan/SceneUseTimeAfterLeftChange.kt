package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

/**
 * delay 220 → getSceneUseTime(isLeft == 0 且 mode < 3, mode >= 3 时为 0，否则 mode + 1)
 */
suspend fun sceneUseTimeAfterLeftChange(mode: Int, isLeft: Int) {
	delay(220)
	// Wraps past 3: mode 2 gives 3, mode 3 gives 0.
	val next = if (mode >= 3) 0 else mode + 1
	// Mode 3 with isLeft 0 passes false.
	HXManagement.getSceneUseTime(isLeft == 0 && mode < 3, next)
}
