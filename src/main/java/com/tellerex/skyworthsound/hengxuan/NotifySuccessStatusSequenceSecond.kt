/*
 * Issues five HXManagement requests, suspending before each; delays total 2000 ms.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

/**
 * 另一路径数据通知成功后序列（不同顺序）: delay 交替 get
 */
suspend fun notifySuccessStatusSequenceSecond() {
	delay(300); HXManagement.getVolume(true)
	delay(200); HXManagement.getVolume(false)
	delay(200); HXManagement.getNRLevel()
	delay(200); HXManagement.getBattery()
	// Longest pause precedes the final connect-status read.
	delay(1100); HXManagement.getRLConnectStatus()
}
