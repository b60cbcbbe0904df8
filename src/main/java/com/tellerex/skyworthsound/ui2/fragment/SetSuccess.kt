/*
 * Runnable for a successful setting: it shows a toast, closes the loading dialog, then reloads the
 * data through getData.
 */
package com.tellerex.skyworthsound.ui2.fragment

class SetSuccess(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.showToast("设置成功", true)
        fragment.hideLoadingDialog()
        fragment.getData()
    }
}
