/*
 * Makes rlNoData visible, with the same effect as showNoDataOnEmpty.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View
import androidx.core.view.isVisible

fun RemoteRecordingFragment.showNoData() {
    binding.rlNoData.isVisible = true
}

/*
 * Runnable that makes the fragment's no-data view visible and changes nothing else.
 */
class ShowNoData(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.binding.rlNoData.visibility = View.VISIBLE
    }
}
