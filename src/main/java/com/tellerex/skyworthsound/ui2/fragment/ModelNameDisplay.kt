/*
 * Runnable that labels the fragment's mode selector with the model string, a colon and the bean's
 * alias name.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

class ModelNameDisplay(
    private val fragment: YourselfRecordingFragment,
    private val bean: FittingModelsBean,
) : Runnable {
    override fun run() {
        // For example, a model string of Model and an alias of A1 give the label Model:A1.
        fragment.binding.tvModeSelect.text =
            fragment.getString(R.string.model) + ":" + bean.aliasName
    }
}
