/*
 * Sets the model label to the localized model string, then a colon, then the bean's aliasName.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

/**
 * 显示型号名称
 */
fun RemoteRecordingFragment.showModelName(fittingModelBean: FittingModelsBean) {
    binding.tvModeSelect.text = getString(R.string.model) + ":" + fittingModelBean.aliasName
}
