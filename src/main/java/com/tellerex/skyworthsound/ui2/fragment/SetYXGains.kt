/*
 * Copies a fitting record's per-ear levels and 18 per-band gains into the fragment. The gains go
 * into one 36-element array, with left-ear values at indices 0–17 and right-ear values at 18–35,
 * and the array is then logged. Nothing changes when either ear's list is null.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.dylanc.longan.TAG
import com.tellerex.skyworthsound.ui.mine.activity.ManualFittingResultActivity
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import cn.zennelia.base.utils.Logger

internal fun setYXGains(
    data: ManualFittingBean.Data,
    yourselfRecordingFragment: YourselfRecordingFragment
) {
    if (data.eqAdjustGain?.leftEar == null || data.eqAdjustGain.rightEar == null) {
        return
    }
    // Both levels must be non-null. A null level throws before any gains are copied.
    yourselfRecordingFragment.professionalLeftLevel = data.eqAdjustGain?.leftLevel!!
    yourselfRecordingFragment.professionalRightLevel = data.eqAdjustGain.rightLevel!!
    // 18 frequency bands per ear: left ear first, then right ear
    yourselfRecordingFragment.professionalTotalGainsByteArray =
        IntArray(36)
    val leftGainsByteArray = IntArray(18)
    val rightGainsByteArray = IntArray(18)
    // Each ear list needs at least 18 entries with non-null freqVal. A shorter list or a null
    // entry throws, leaving the fragment's array zero-filled.
    for (i in 0 until 18) {
        leftGainsByteArray[i] = data.eqAdjustGain.leftEar!![i]?.freqVal!!
        rightGainsByteArray[i] = data.eqAdjustGain.rightEar!![i]?.freqVal!!
    }
    // Right-ear values are offset by 18; for example, i = 20 takes rightGainsByteArray[2].
    for (i in 0 until 36) {
        if (i < 18) {
            yourselfRecordingFragment.professionalTotalGainsByteArray!![i] = leftGainsByteArray[i]
        } else {
            yourselfRecordingFragment.professionalTotalGainsByteArray!![i] =
                rightGainsByteArray[i - 18]
        }
    }
    Logger.i(
        ManualFittingResultActivity.TAG,
        "RemoteFittingResultActivity----->" + yourselfRecordingFragment.professionalTotalGainsByteArray?.toList()
    )
}
