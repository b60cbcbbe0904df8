/*
 * Runs the activity's initList as a single suspendable step.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class EditDataInitListTask(private val activity: AudiogramResultActivity) {
    suspend fun run() {
        activity.initList()
    }
}
