/*
 * Hides the rlNoData view, undoing showNoData or showNoDataOnEmpty.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.core.view.isVisible

fun RemoteRecordingFragment.hideNoData() {
    binding.rlNoData.isVisible = false
}
