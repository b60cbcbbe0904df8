/*
 * Shows a MyToast with the R.string.delecterror text, passing false as its third argument.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.widget.MyToast
import com.tellerex.skyworthsound.R

fun SettingHXActivity.showDeleteBindErrorToast() {
    MyToast.show(
        mContext,
        getString(R.string.delecterror),
        false
    )
}
