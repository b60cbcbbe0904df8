/*
 * Issues eight HXManagement requests in fixed order, suspending before each; delays total 1600 ms.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

/**
 * 数据通知成功后序列：delay 交替 get
 */
suspend fun notifySuccessStatusSequence() {
	delay(100); HXManagement.getRLConnectStatus()
	delay(300); HXManagement.getVolume(true)
	delay(200); HXManagement.getVolume(false)
	delay(200); HXManagement.getNRLevel()
	// Repeats the volume and NR-level reads once more.
	delay(200); HXManagement.getVolume(true)
	delay(200); HXManagement.getVolume(false)
	delay(200); HXManagement.getNRLevel()
	delay(200); HXManagement.getBattery()
}
