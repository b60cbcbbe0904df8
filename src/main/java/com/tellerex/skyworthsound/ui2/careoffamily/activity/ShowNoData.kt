/*
 * Switches to the empty state by showing rlNoData and hiding rlData.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.view.View

private fun CareOfFamilyActivity.showNoData() {
    binding.rlNoData.visibility = View.VISIBLE
    binding.rlData.visibility = View.GONE
}
