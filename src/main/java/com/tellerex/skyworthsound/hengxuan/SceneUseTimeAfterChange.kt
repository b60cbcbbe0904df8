/*
 * Suspends briefly, then requests scene use time once.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

/**
 * delay 200 → getSceneUseTime(true, mode + 1)
 */
suspend fun sceneUseTimeAfterChange(mode: Int) {
	delay(200)
	// Mode 2 requests index 3.
	HXManagement.getSceneUseTime(true, mode + 1)
}
