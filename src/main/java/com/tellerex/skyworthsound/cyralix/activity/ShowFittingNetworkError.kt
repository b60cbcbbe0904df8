/*
 * Shows a network-error toast and restores tvSmartFitting's label from isFitting, which stays
 * unchanged.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

private fun CyralixHearingResultsActivity.showFittingNetworkError() {
    showToast("网络出错，请稍后重试")
        if (isFitting) {
            binding.tvSmartFitting.setText(R.string.cancel_fitting)
        } else
            binding.tvSmartFitting.setText(R.string.use_fitting)
}
