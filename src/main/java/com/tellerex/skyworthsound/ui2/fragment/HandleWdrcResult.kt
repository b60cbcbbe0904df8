/*
 * Routes a WDRC write result: success sends the plan's id with status 1, failure shows an error
 * and reloads.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import cn.zennelia.base.utils.Logger

/**
 * 处理WDRC写入结果
 * 成功：更新手动验配方案状态
 * 失败：提示错误并刷新数据
 */
internal fun YourselfRecordingFragment.handleWdrcResult(success: Boolean, item: ManualFittingBean.Data) {
    Logger.e("智能验配", "设置WDRC 是否成功=$success")
    // Loading stays visible on success; only the failure branch hides it before reloading.
    if (success) {
        mViewModel.toggleManualFittingStatus(item.id.toInt(), 1)
    } else {
        hideLoadingDialog()
        showToast("设置失败！", true)
        getData()
    }
}
