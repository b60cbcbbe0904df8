/*
 * On failure shows a toast and hides the loading dialog; otherwise passes mId and operateId to
 * applyRemoteFitting.
 */
package com.tellerex.skyworthsound.ui2.fragment

class ApplyCyralixFittingAction(private val failed: Boolean,private val fragment: RemoteRecordingFragment,private val operateId: Long) {
    suspend operator fun invoke() {
        if(failed){
            fragment.showToast( "使用验配方案失败")
            fragment.hideLoadingDialog()
        }else{
            fragment.mViewModel.applyRemoteFitting(fragment.mId,operateId)
        }
        // Runs on both branches, so history reloads after a failure too.
        fragment.getHistoryData()
    }
}
