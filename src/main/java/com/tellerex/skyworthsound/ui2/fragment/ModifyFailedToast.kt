/*
 * Runnable that, when run, only shows a fixed failure toast on the fragment.
 */
package com.tellerex.skyworthsound.ui2.fragment

class ModifyFailedToast(private val fragment: YourselfRecordingFragment) : Runnable {
    override fun run() {
        fragment.showToast("修改失败")
    }
}
