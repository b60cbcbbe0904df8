/*
 * Sends mId with status 1 to toggleaudiometryStatus on the view model.
 */
package com.tellerex.skyworthsound.cyralix.activity

//验配成功
private suspend fun CyralixHearingResultsActivity.toggleAudiometryStatusFromThirdBranch(){
    // The request is skipped when mId is 0.
    if (mId != 0) {
        mViewModel.toggleaudiometryStatus(mId, 1)
    }
}
