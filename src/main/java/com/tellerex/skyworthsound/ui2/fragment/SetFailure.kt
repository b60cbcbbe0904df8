/*
 * Runnable for a failed setting: it closes the loading dialog first, then shows a fixed toast with
 * true passed.
 */
package com.tellerex.skyworthsound.ui2.fragment

class SetFailure(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.hideLoadingDialog()
        fragment.showToast("设置失败！", true)
    }
}
