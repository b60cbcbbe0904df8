/*
 * Dismisses the loading dialog first, then shows the network-error toast and relabels
 * tvSmartFitting from isFitting.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

private fun CyralixHearingResultsActivity.showFittingLoadingError() {
    hideLoadingDialog()
    showToast("网络出错，请稍后重试")
        if (isFitting) {
            binding.tvSmartFitting.setText(R.string.cancel_fitting)
        } else
            binding.tvSmartFitting.setText(R.string.use_fitting)
}
