/*
 * Sets status 1 on record mId, then after 100 ms reloads its history details.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import kotlinx.coroutines.delay

/**
 * 刷新详情数据
 */
internal suspend fun HearingResultsActivity1.refreshHistoryDetails() {
    mViewModel.toggleaudiometryStatus(mId, 1)
    delay(100)

    mViewModel.getHistoryDetails(mId, mLoadingViewModel)
}
