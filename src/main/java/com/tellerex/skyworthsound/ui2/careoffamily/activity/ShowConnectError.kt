/*
 * Shows the same empty-state layout as the no-data case and adds a connection-error toast.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.view.View

import com.tellerex.skyworthsound.R

private fun CareOfFamilyActivity.showConnectError() {
    binding.rlNoData.visibility = View.VISIBLE
    binding.rlData.visibility = View.GONE
    showToast(getString(R.string.connect_exception), true)
}
