/*
 * Runnable that makes the fragment's no-data view visible and changes nothing else.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View

class ShowNoData(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.binding.rlNoData.visibility = View.VISIBLE
    }
}
