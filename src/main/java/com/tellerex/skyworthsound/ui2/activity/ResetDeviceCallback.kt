/*
 * Handles the device reset result. On success it resets the device cache, sends the reset command,
 * waits about two seconds, posts a reset event, then closes the dialog and the settings screen. On
 * failure it shows an error toast and calls doLoadingImageFromDUT.
 *
 * Finishes a reset flow after a WDRC write reports a boolean result. The work runs on the
 * activity's main-thread lifecycle scope. On failure it hides the dialog, shows a toast and
 * reloads the device's current WDRC, and the screen stays open. On success it waits, clears the
 * cache and the manager, posts DeviceReSetEvent and closes the activity.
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
    private val activity: SettingActivity // 传入外部Activity引用
) : ComBaseCallBack<Boolean> {

    override fun onResult(result: Boolean) {
        // Runs on the main thread because it updates dialogs and toasts and finishes the activity.
        // Because this uses lifecycleScope, destroying the activity cancels the coroutine, and any
        // steps after the current delay are then skipped.
        activity.lifecycleScope.launch(Dispatchers.Main) { // 直接使用传入的activity协程作用域
            if (!result) {
                activity.hideLoadingDialog()
                activity.showToast("操作失败，请稍后重试")
                // 读取DUT的最新wdrc
                YxManagement.getInstance().doLoadingImageFromDUT()
                // Returning here skips the reset command and the event, so the screen stays open.
                return@launch
            }
            // The 500 ms pause runs only on success. A failed result returns above without
            // resetting anything.
            delay(500)
            YxDeviceCache.resetDevice()
            YxManagement.getInstance().reSetDevice()
            delay(1000)
            delay(1000)
            EventBus.getDefault().post(DeviceReSetEvent())
            activity.hideLoadingDialog()
            activity.finish() // 直接使用外部Activity的finish
        }
    }
}
