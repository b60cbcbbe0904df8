/*
 * Waits one second, hides the loading dialog, then removes the remote fitting.
 */
package com.tellerex.skyworthsound.ui2.fragment

internal suspend fun RemoteRecordingFragment.removeFittingAfterDelay(operateId: Long) {
    kotlinx.coroutines.delay(1000)
    hideLoadingDialog()
    mViewModel.removeRemoteFitting(mId, operateId)
}
