/*
 * Switches between the caution banner and the remaining-time countdown, and hides both while
 * picture-in-picture is active.
 */
package com.tellerex.skyworthsound.rtc.videocall

import android.view.View

import com.tellerex.skyworthsound.R

import kotlin.jvm.internal.Ref

private fun RemoteVideoActivity.updateRemainingTime(
    m: Ref.LongRef,
    sm: Ref.ObjectRef<String>,
    ss: Ref.ObjectRef<String>
) {
    if (isInPIP) {
        // PIP时隐藏通话时间提醒
        binding.llCaution.visibility = View.GONE
        binding.llRemainingTime.visibility = View.GONE
    } else {
        // At 10 or above, only the caution shows. At 9, for example, the countdown shows the label
        // followed by sm:ss.
        if (m.element > 10 || m.element == 10L) {
            // 隐藏剩余时间，显示提醒
            binding.llCaution.visibility = View.VISIBLE
            binding.llRemainingTime.visibility = View.GONE
        } else {
            // 显示剩余时间，隐藏提醒
            binding.llCaution.visibility = View.GONE
            binding.llRemainingTime.visibility = View.VISIBLE
            binding.tvRemainingTime.text =
                "${getText(R.string.remaining_time)} ${sm.element}:${ss.element}"
        }
    }
}
