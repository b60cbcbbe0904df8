/*
 * Sets the fitting button label from isFitting, showing the cancel label while fitting is active
 * and the use label otherwise.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import com.tellerex.skyworthsound.R

/**
 * 更新验配按钮文字
 */
internal fun HearingResultsActivity1.updateFittingButton() {
    if (isFitting) {
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    } else {
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
