/*
 * Toasts the apply-plan outcome, adding the code and message on failure; the loading dialog closes
 * either way.
 */
package com.tellerex.skyworthsound.ui2.fragment

import cn.zennelia.base.http.Response

fun RemoteRecordingFragment.applyResultToast(it: Response<Any>) {
    if (it.isSuccess()) {
        showToast("使用验配方案成功")
        hideLoadingDialog()
    } else {
        showToast("使用验配方案失败 ${it.code()} ${it.message()}")
        hideLoadingDialog()
    }
}
