/*
 * Flips the ascending flag before refetching history, then swaps the sort icon to match the new
 * flag.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R

suspend fun IntelligentRecordingFragment.toggleSortOrder() {
    isasc = !isasc
    // 请求历史记录列表
    getHistoryData()
    // 更换图标
    if (isasc) {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
    } else {
        binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
    }
}
