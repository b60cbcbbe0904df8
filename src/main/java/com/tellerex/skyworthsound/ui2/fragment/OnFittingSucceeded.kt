/*
 * Hides loading and shows a success toast, then sends the plan's id with status 1 to the view
 * model.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

internal fun YourselfRecordingFragment.onFittingSucceeded(item: ManualFittingBean.Data) {
    hideLoadingDialog()
    showToast("设置成功！", true)

    //更新选中手动验配方案
    mViewModel.toggleManualFittingStatus(item.id.toInt(), 1)
}
