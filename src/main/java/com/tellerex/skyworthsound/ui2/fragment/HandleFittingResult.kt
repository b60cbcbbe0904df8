/*
 * Routes a fitting result by the isError flag, hiding loading in both branches before toasting.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import cn.zennelia.base.utils.Logger

/**
 * 处理验配结果
 * 成功 → 隐藏Loading/Toast提示/更新状态
 * 失败 → 隐藏Loading/Toast提示/刷新数据
 */
internal fun YourselfRecordingFragment.handleFittingResult(isError: Boolean, item: ManualFittingBean.Data) {
    if (isError) {
        hideLoadingDialog()
        Logger.e("手动验配 失败 isError==true")
        showToast("设置失败！", true)
        getData()
    } else {
        hideLoadingDialog()
        showToast("设置成功！", true)
        // Success here sends status 0 for the item's id to the view model.
        mViewModel.toggleManualFittingStatus(item.id.toInt(), 0)
    }
}
