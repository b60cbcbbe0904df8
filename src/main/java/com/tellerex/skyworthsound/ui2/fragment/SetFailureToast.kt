/*
 * Does what SetFailure does, but calls showToast without the second argument.
 */
package com.tellerex.skyworthsound.ui2.fragment

class SetFailureToast(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.hideLoadingDialog()
        fragment.showToast("设置失败！")
    }
}
