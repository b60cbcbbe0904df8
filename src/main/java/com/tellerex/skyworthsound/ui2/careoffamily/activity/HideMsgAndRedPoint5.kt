/*
 * Hides both the message row and the red-dot badge in the activity's binding.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.view.View

/**
 * 隐藏消息和红点
 */
fun CareOfFamilyActivity.hideMsgAndRedPoint5() {
    binding.rlMsg.visibility = View.GONE
    binding.tvRedPoint.visibility = View.GONE
}
