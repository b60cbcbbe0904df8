/*
 * Shows the delecterror string resource as a MyToast message on mContext.
 */
package com.tellerex.skyworthsound.ui2.activity

import cn.zennelia.base.widget.MyToast
import com.tellerex.skyworthsound.R

internal fun SettingActivity.showDeleteErrorToast() {
    MyToast.show(mContext, getString(R.string.delecterror).toString(),false)
}
