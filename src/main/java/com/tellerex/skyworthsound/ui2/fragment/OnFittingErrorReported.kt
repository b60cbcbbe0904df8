/*
 * Handles a failure the same way: hides loading, logs, shows an error toast, then reloads data.
 */
package com.tellerex.skyworthsound.ui2.fragment

import cn.zennelia.base.utils.Logger

internal fun YourselfRecordingFragment.onFittingErrorReported() {
    hideLoadingDialog()
    Logger.e("手动验配 失败 isError==true")
    showToast("设置失败！", true)
    getData()
}
