/*
 * Shows rlNoData exactly as showNoData does; nothing here checks for emptiness.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.core.view.isVisible

fun RemoteRecordingFragment.showNoDataOnEmpty() {
    binding.rlNoData.isVisible = true
}
