/*
 * Handles a failed submit call by hiding the dialog, showing a failure toast and logging the
 * error.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import cn.zennelia.base.http.ApiException

import cn.zennelia.base.utils.Logger

private fun CareOfFamilyActivity.submitFailureA(apiException: ApiException?) {
    hideLoadingDialog()
    showToast("提交失败", true)
    // When apiException is null, the log reads null.
    Logger.e("提交失败 ${apiException?.errorMessage}")
}
