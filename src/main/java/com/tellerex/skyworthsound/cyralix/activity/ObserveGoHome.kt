/*
 * Opens the main screen, posts a GoHomeEvent typed with gohomeType on the default EventBus, then
 * finishes this screen.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.ui.MainActivity
import org.greenrobot.eventbus.EventBus

private fun CyralixDevicePairActivity.observeGoHome() {
    // Because isgoto is set before anything else runs, repeat calls return early and never launch
    // twice or post twice.
    if (isgoto) {
        return
    }
    isgoto = true
    MainActivity.start(mContext)
    EventBus.getDefault().post(GoHomeEvent().setType(gohomeType))
    myfinish()
}
