/*
 * Runnable for a successful delete: it shows a toast, then reloads the list through
 * getHistoryData.
 */
package com.tellerex.skyworthsound.ui2.fragment

class DeleteSuccess(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.showToast("删除成功")
        fragment.getHistoryData()
    }
}
