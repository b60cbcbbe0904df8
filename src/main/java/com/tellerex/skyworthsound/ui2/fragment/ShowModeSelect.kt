/*
 * Sets the mode text to the model label string, a colon, and the bean's aliasName.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

internal fun YourselfRecordingFragment.showModeSelect(bean: FittingModelsBean) {
    binding.tvModeSelect.text = getString(R.string.model) + ":" + bean.aliasName
}
