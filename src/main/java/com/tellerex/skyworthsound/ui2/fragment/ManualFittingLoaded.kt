/*
 * Runnable that hides the fragment's no-data view and fills its list adapter with the bean's
 * items.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean

class ManualFittingLoaded(
    private val fragment: YourselfRecordingFragment,
    private val bean: ManualFittingBean?,
) : Runnable {
    override fun run() {
        fragment.binding.rlNoData.visibility = View.GONE
        // A null bean gives null items here, and that null is handed to setNewInstance unchanged.
        fragment.mAdapter.setNewInstance(bean?.items?.toMutableList())
    }
}
