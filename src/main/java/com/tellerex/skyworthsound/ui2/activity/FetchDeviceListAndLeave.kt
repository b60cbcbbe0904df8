/*
 * Asks for a fresh device list with GetDeviceListEvent and keeps the loading dialog up for a fixed
 * two seconds. It then opens UnboundSuccessfullyActivity with blename and finishes this screen.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.event.GetDeviceListEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

internal suspend fun SettingActivity.fetchDeviceListAndLeave(){
                EventBus.getDefault().post(GetDeviceListEvent())
                showLoadingDialog()
                delay(2000)
                hideLoadingDialog()

    UnboundSuccessfullyActivity.start(
        mContext,
        blename
    )
    finish()
            }
