/*
 * Applies the mode index from the hearing-mode config to the seek bar, then requests
 * feedback-elimination status 300 ms later.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.delay

/**
 * getModeConfig ok后执行
 */
private suspend fun SettingActivity.applyModeIndex() {
    if (mHearModeConfigBean != null) {
        val index = mHearModeConfigBean!!._mode_index
        // Out-of-range indices leave the seek bar unchanged but are still logged.
        if (index in 0..2) {
            binding.rlNrSeekBar.setProgress(index)
        }
        Logger.e("getModeConfig", "--_mode_index- $index")
    }
    delay(300)
    getFeedbackEliminationStatus()
}
