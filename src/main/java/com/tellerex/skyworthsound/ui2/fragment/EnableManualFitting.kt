/*
 * Sends the given fitting plan's id with status 1 to the view model.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

internal fun YourselfRecordingFragment.enableManualFitting(item: ManualFittingBean.Data) {
    mViewModel.toggleManualFittingStatus(item.id.toInt(), 1)
}
