/*
 * Makes rlNoData visible, with the same effect as showNoDataOnEmpty.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.core.view.isVisible

fun RemoteRecordingFragment.showNoData() {
    binding.rlNoData.isVisible = true
}
