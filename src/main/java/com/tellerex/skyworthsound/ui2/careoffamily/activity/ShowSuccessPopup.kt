/*
 * Opens the success popup from the activity's context, passing an empty second argument.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import com.tellerex.skyworthsound.ui2.careoffamily.widget.SuccessPopup

/**
 * 显示成功弹窗
 */
fun CareOfFamilyActivity.showSuccessPopup() {
    SuccessPopup.show(mContext, "")
}
