/*
 * Shows the same delecterror toast through MyToast on mContext, exactly like showDeleteErrorToast.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.widget.MyToast
import com.tellerex.skyworthsound.R

internal fun SettingActivity.showDeleteErrorToastSecond() {
    MyToast.show(mContext, getString(R.string.delecterror).toString(),false)
}
