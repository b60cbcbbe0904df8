/*
 * Sends the fitting switch state for the cached record: 1 when open, 0 when closed.
 */
package com.tellerex.skyworthsound.ui2.fragment

private suspend fun IntelligentRecordingFragment.cyralixFitting6Toggle() {
    if (cacheBean != null)
        mViewModel.toggleaudiometryStatus(cacheBean!!.id, if (isopenFitting) 1 else 0)
}
