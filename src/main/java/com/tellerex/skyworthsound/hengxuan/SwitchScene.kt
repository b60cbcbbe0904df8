package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

// After a short pause, queries the usage time of the next scene (wrapping to 0 after mode 3)
suspend fun switchScene(mode: Int, isLeft: Int) {
    delay(220)
    // From mode 3 up, the first argument is false whatever isLeft is.
    HXManagement.getSceneUseTime(isLeft == 0 && mode < 3, if (mode >= 3) 0 else mode + 1)
}
