/*
 * Reports a fitting-scheme response with a toast and clears the loading dialog. It closes the
 * number dialog after 200 ms, then reloads the fitting operation list.
 */
package com.tellerex.skyworthsound.rtc.videocall

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.http.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun RemoteVideoActivity.handleFittingResult(response: Response<Any>) {
    if (response.isSuccess()) {
        showToast("使用验配方案成功")
        hideLoadingDialog()
        // Because this is launched, the list refresh below runs without waiting for the delay.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            hideNumberDialog()
        }
    } else {
        showToast("使用验配方案失败，${response.code()} ${response.message()}")
        hideLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            hideNumberDialog()
        }
    }
    getListVideoFittingOperate()
}
