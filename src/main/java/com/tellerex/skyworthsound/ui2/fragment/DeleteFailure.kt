/*
 * Runnable that only shows a fixed toast, with no dialog change or reload.
 */
package com.tellerex.skyworthsound.ui2.fragment

class DeleteFailure(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.showToast("删除失败")
    }
}
