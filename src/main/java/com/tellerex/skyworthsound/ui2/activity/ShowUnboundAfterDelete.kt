/*
 * Posts a GetDeviceListEvent and shows the loading dialog for two seconds. It then opens
 * UnboundSuccessfullyActivity with blename and finishes this activity.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.event.GetDeviceListEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

suspend fun SettingHXActivity.showUnboundAfterDelete() {
    EventBus.getDefault().post(GetDeviceListEvent())
    showLoadingDialog()
    delay(2000)
    hideLoadingDialog()
    UnboundSuccessfullyActivity.start(mContext, blename)
    finish()
}
