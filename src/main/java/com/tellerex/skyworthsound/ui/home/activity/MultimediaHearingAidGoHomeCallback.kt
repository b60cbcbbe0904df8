/*
 * Function-typed callback: when called with true it posts a GoHomeEvent on the default EventBus
 * and finishes the activity, and false does nothing.
 */
package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.event.GoHomeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 回到首页回调
 */
class MultimediaHearingAidGoHomeCallback(
    private val activity: DeviceSettingActivity
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            EventBus.getDefault().post(GoHomeEvent())
            activity.finish()
        }
    }
}
