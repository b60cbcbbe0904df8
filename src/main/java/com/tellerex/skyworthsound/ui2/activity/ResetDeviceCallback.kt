/*
 * Handles the device reset result. On success it resets the device cache, sends the reset command,
 * waits about two seconds, posts a reset event, then closes the dialog and the settings screen. On
 * failure it shows an error toast and calls doLoadingImageFromDUT.
 */
package com.tellerex.skyworthsound.ui2.activity

import androidx.lifecycle.lifecycleScope
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ResetDeviceCallback(
    private val activity: SettingActivity,
) : ComBaseCallBack<Boolean> {

    override fun onResult(data: Boolean) {
        // Runs on the main thread because it updates dialogs and toasts and finishes the activity.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (data) {
                YxDeviceCache.resetDevice()
                delay(200)
            } else {
                activity.hideLoadingDialog()
                activity.showToast("操作失败，请稍后重试")
                YxManagement.getInstance().doLoadingImageFromDUT()
                // Returning here skips the reset command and the event, so the screen stays open.
                return@launch
            }
            YxManagement.getInstance().reSetDevice()
            delay(1000)
            delay(1000)
            EventBus.getDefault().post(DeviceReSetEvent())
            activity.hideLoadingDialog()
            activity.finish()
        }
    }
}
