/*
 * Flips isasc, reloads the history list, then sets the ivAsc icon to match the new order.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R

fun RemoteRecordingFragment.toggleAscending() {
    /**
     * 切换正序/倒序
     */
    isasc = !isasc
    /**
     * 重新加载历史数据
     */
    getHistoryData()

    if (isasc) {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
    } else {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
    }
}
