/*
 * Closes the activity after a one-second pause that suspends rather than blocks.
 */
package com.tellerex.skyworthsound.cyralix.activity

import kotlinx.coroutines.delay

//等待一秒后关闭页面
private suspend fun CyralixHearingResultsActivity.leftClickFinish(){
    delay(1000)
    finish()
}
