/*
 * Cancels fitting for the cached MAC address, unbinds through YxManagement or HXManagement
 * depending on isDAN001(), then reports connect failure and finishes.
 */
package com.tellerex.skyworthsound.ui.home.activity

import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay

/**
 * 取消验配、解绑设备并关闭页面
 */
suspend fun DeviceSettingActivity.unbindAndClose() {
    if (!HXManagement.isDAN001()) {
        // Both branches wait 1000 ms between cancelling fitting and unbinding.
        mViewModel.cancelFitting(YxDeviceCache.getDeviceMacAddress())
        delay(1000)
        YxManagement.getInstance().unBind()
    } else {
        mViewModel.cancelFitting(YxDeviceCache.getDeviceMacAddress())
        delay(1000)
        HXManagement.unBind()
    }
    // A further 1000 ms passes before the dialog is hidden and sendConnectFail runs.
    delay(1000)
    hideLoadingDialog()
    YxDeviceCache.sendConnectFail()
    finish()
}
