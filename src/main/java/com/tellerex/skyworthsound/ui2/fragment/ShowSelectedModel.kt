/*
 * Shows the chosen model's alias in the selector label, prefixed by the localized model string and
 * a colon.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.annotation.SuppressLint
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

// 显示当前选择的模型
@SuppressLint("SetTextI18n")
fun IntelligentRecordingFragment.showSelectedModel(bean:FittingModelsBean) {
    binding.tvModeSelect.text = (getString(R.string.model) + ":" + bean.aliasName)
}
