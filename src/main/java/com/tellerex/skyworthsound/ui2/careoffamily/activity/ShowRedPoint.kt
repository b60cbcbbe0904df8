/*
 * Flags an unread message by setting showRedPoint and showing the message views.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.view.View

fun CareOfFamilyActivity.showRedPoint() {
    showRedPoint = true
    binding.rlMsg.visibility = View.VISIBLE
    binding.tvRedPoint.visibility = View.VISIBLE
}
