/*
 * Marks fitting as active after a success, shows a toast and relabels tvSmartFitting.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

private fun CyralixHearingResultsActivity.showFittingSuccess() {
    showToast("使用验配成功")
    isFitting = true
    // isFitting was set true just above, so cancel_fitting is always the label chosen.
    if (isFitting) {
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    } else
        binding.tvSmartFitting.setText(R.string.use_fitting)
}
