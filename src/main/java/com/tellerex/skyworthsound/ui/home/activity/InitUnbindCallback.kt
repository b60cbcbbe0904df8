/*
 * On true, shows the loading dialog and launches unbindAndClose in the activity's lifecycleScope,
 * so its delays do not block the main thread.
 */
package com.tellerex.skyworthsound.ui.home.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 解绑回调
 */
class InitUnbindCallback(
    private val activity: DeviceSettingActivity
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            activity.showLoadingDialog()
            activity.lifecycleScope.launch {
                activity.unbindAndClose()
            }
        }
    }
}
