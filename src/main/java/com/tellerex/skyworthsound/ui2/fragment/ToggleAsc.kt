/*
 * Flips the sort order, reloads history, then swaps the order icon to match the new order.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R

private fun YourselfRecordingFragment.toggleAsc() {
    asc = !asc
    getHistoryData()
    if (asc) {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)

    } else {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
    }
}
