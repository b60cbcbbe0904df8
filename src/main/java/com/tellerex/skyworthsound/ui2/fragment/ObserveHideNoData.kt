/*
 * Hides the no-data layout; GONE also frees its layout space.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View

fun ObserveHideNoData(fragment: IntelligentRecordingFragment) {
        fragment.binding.rlNoData.setVisibility(View.GONE)
}
