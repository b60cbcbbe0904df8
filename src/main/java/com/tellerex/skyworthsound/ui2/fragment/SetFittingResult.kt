/*
 * Handles the outcome of a manual fitting change. On success it asks the view model to toggle that
 * record's status; on failure it clears the loading dialog, shows a toast and reloads data.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

internal fun YourselfRecordingFragment.setFittingResult(
    t: Boolean,
    data: ManualFittingBean.Data
) {
    if (t) {
        // The record id is converted to Int and sent with status value 0.
        mViewModel.toggleManualFittingStatus(data.id.toInt(), 0)
    } else {
        hideLoadingDialog()
        showToast("\u8bbe\u7f6e\u5931\u8d25\uff01", true)
        // Runs only after the dialog is hidden and the toast is shown.
        getData()
    }
}
