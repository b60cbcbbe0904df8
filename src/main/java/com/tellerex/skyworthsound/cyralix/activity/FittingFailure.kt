/*
 * Handles a failed fitting request by dismissing the loading dialog, showing a toast and marking
 * fitting inactive.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

//验配失败
private suspend fun CyralixHearingResultsActivity.fittingFailure(){
    hideLoadingDialog()
    showToast("使用验配失败")
    // With isFitting false, the label becomes use_fitting.
    isFitting = false
    if (isFitting){
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    }else{
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
