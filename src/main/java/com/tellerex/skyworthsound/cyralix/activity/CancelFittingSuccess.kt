/*
 * Handles a successful cancel by closing the loading dialog, showing a toast, marking fitting
 * inactive and resetting the label.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.tellerex.skyworthsound.R

//取消验配成功
private suspend fun CyralixHearingResultsActivity.cancelFittingSuccess(){
    hideLoadingDialog()
    showToast("取消验配成功")
    isFitting = false
    if (isFitting){
        binding.tvSmartFitting.setText(R.string.cancel_fitting)
    }else{
        binding.tvSmartFitting.setText(R.string.use_fitting)
    }
}
