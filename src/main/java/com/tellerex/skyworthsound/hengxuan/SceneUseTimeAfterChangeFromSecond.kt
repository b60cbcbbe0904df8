/*
 * Suspends briefly, then requests scene use time once.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

/**
 * delay 200 → getSceneUseTime(true, mode + 1)
 */
suspend fun sceneUseTimeAfterChangeFromSecond(mode: Int) {
	delay(200)
	// Mode 0 requests index 1.
	HXManagement.getSceneUseTime(true, mode + 1)
}
