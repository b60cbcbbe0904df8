/*
 * Sets the mode label to the model string, a colon and the chosen model's alias name.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

internal suspend fun RemoteRecordingFragment.showSelectedModel(s: FittingModelsBean) {
    binding.tvModeSelect.setText(getString(R.string.model) +":" + s.aliasName)
}
