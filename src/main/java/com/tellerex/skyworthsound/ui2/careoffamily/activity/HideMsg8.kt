/*
 * Hides only the message row, leaving the red-dot badge as it is.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.view.View

/**
 * 隐藏消息
 */
fun CareOfFamilyActivity.hideMsg8() {
    binding.rlMsg.visibility = View.GONE
}
