/*
 * Runnable for a failed fetch: it closes the loading dialog, shows a fixed toast, then reveals the
 * no-data view.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.view.View

class FetchDataFailed(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.hideLoadingDialog()
        fragment.showToast("网络不稳定，获取数据失败")
        fragment.binding.rlNoData.visibility = View.VISIBLE
    }
}
