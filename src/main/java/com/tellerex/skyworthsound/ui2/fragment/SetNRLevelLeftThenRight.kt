/*
 * Calls HXManagement.setNRLevel with modeIndex twice, first with true and then with false, 550 ms
 * apart.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.hengxuan.HXManagement
import kotlinx.coroutines.delay

suspend fun setNRLevelLeftThenRight(modeIndex: Int) {
    HXManagement.setNRLevel(true, modeIndex)
    delay(550)
    HXManagement.setNRLevel(false, modeIndex)
}
