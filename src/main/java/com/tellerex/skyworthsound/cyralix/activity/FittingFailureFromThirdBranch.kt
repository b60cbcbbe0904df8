/*
 * Does the same failure handling as fittingFailure: it dismisses the loading dialog, shows a toast
 * and marks fitting inactive.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

//验配失败
private suspend fun CyralixHearingResultsActivity.fittingFailureFromThirdBranch(){
    hideLoadingDialog()
    showToast("使用验配失败")
    // False here selects the use_fitting label.
    isFitting = false
    if (isFitting){
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    }else{
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
