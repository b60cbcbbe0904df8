/*
 * Hides the loading dialog, then shows a fixed long toast message.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.widget.Toast

fun SettingHXActivity.showAfcStatusError() {
    hideLoadingDialog()
    Toast.makeText(mContext, "获取权限失败，请检查网络是否正常", Toast.LENGTH_LONG)
        .show()
}
