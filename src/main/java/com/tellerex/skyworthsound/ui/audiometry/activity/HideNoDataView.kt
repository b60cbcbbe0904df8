/*
 * Hides the no-data layout; GONE also frees the space it took in the layout.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.view.View

internal fun hideNoDataView(activity: AudiometryActivity) {
    activity.binding.rlNoData.visibility = View.GONE
}
