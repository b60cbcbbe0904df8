/*
 * On a fitting failure, hides loading, logs, shows an error toast and reloads data.
 */
package com.tellerex.skyworthsound.ui2.fragment

import cn.zennelia.base.utils.Logger

internal fun YourselfRecordingFragment.onFittingError() {
    hideLoadingDialog()
    Logger.e("手动验配 失败 isError==true")
    showToast("设置失败！", true)
    getData()
}
