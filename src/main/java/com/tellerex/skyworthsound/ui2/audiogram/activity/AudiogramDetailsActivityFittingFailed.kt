/*
 * Dismisses the loading dialog and shows a toast when a setting attempt fails.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import cn.zennelia.base.widget.MyToast

internal fun AudiogramDetailsActivity.fittingFailed() {
    hideLoadingDialog()
    MyToast.show(mContext, "设置失败", false)

}
