/*
 * Shows the no-data layout by making rlNoData visible again.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View

fun ObserveShowNoData(fragment: IntelligentRecordingFragment) {
        fragment.binding.rlNoData.setVisibility(View.VISIBLE)
}
