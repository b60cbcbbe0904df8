/*
 * A callback that, on any result, applies the stored gains and then the left and right levels with
 * "smart" on the main thread, and then hides the loading dialog.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.lifecycle.lifecycleScope

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ObserveCallback(private val fragment: IntelligentRecordingFragment) : ComBaseCallBack<Boolean> {
    /**
     * The Boolean is ignored, so true and false run the same sequence.
     */
    override fun onResult(t: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Throws if totalGainsByteArray is null, which ends the coroutine before anything is
            // applied.
            val bs = fragment.totalGainsByteArray!!
            fragment.setGains(bs, "smart")
            // Gains are set before levels, with pauses between the steps.
            delay(100)
            fragment.setLevel(fragment.leftLevel, fragment.rightLevel, "smart")
            delay(1500)
            fragment.hideLoadingDialog()
        }
    }
}
