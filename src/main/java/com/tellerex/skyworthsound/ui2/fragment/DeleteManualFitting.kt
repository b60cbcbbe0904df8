/*
 * Starts removing a manual fitting record. It shows the host activity's loading dialog when there
 * is a host, then asks the view model to remove the record.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

/**
 * @Description : 删除手动验配数据
 */
internal fun YourselfRecordingFragment.deleteManualFitting(bean: ManualFittingBean.Data) {
    recordActivity?.showLoadingDialog()
    // The record id is converted to Int before removal is requested.
    mViewModel.removeManualFitting(bean.id.toInt())
}
