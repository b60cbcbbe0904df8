/*
 * Handles a failed cancel request by closing the loading dialog, showing a toast and refreshing
 * the tvSmartFitting label.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

//取消验配失败
private suspend fun CyralixHearingResultsActivity.cancelFittingFailure(){
    hideLoadingDialog()
    showToast("取消验配失败")
    // isFitting stays true, so the label becomes cancel_fitting.
    isFitting = true
    if (isFitting){
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    }else{
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
