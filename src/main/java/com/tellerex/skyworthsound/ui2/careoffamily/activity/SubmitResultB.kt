/*
 * Handles a submit response: code 0 counts as success and reloads the page data, and any other
 * code shows a failure toast and logs that code.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import cn.zennelia.base.http.Response

import cn.zennelia.base.utils.Logger

private fun CareOfFamilyActivity.submitResultB(responseBeanResponse: Response<Any>) {
    // Hides the dialog first, so it closes on either outcome.
    hideLoadingDialog()
    if (responseBeanResponse.code() == 0) {
        showToast("提交成功", true)
        getData()
    } else {
        showToast("提交失败", true)
        Logger.e("提交失败 ${responseBeanResponse.code()}")
    }
}
