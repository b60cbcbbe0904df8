/*
 * Labels the mode selector with the model string resource, a colon, and the bean's aliasName.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

fun ObserveModelName(fragment: IntelligentRecordingFragment, modelBean: FittingModelsBean) {
        fragment.binding.tvModeSelect.setText(fragment.getString(R.string.model) + ":" + modelBean.aliasName)
}
