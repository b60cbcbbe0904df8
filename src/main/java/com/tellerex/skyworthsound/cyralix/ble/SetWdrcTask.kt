/*
 * Sends a WDRC gain adjustment to the connected hearing devices. A suspend invoke reads each ear's
 * MPO list and its high, mid and low gain item lists from WdrcAdjustGain, converting each volume
 * to Int. On the V2 path, every non-empty list goes to CyralixManagement for each side that is
 * still connected, with a 300 ms pause after each write. The callback receives true when the task
 * returns without sending anything, and false after the V2 path finishes.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import kotlinx.coroutines.delay

class SetWdrcTask(private val wdrcAdjustGain: WdrcAdjustGain?, private val finishCallback: ((Boolean) -> Unit)?) {

    suspend operator fun invoke() {
        // A null adjustment means there is nothing to send, so the task reports true at once.
        if (wdrcAdjustGain == null) {
            finishCallback?.invoke(true)
            return
        }
        // isConnect(true) and isConnect(false) pair with the Left and Right port writes below, so
        // this returns early only when neither side is connected.
        if (!CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)) {
            finishCallback?.invoke(true)
            return
        }
        // Only V2 devices get these writes; otherwise invoke returns with no writes and reports
        // true.
        if (CyralixManagement.isV2()) {
            val mpo_left: ArrayList<Int> = ArrayList()
            val mpo_right: ArrayList<Int> = ArrayList()
            // A null anywhere in the left, solidMpo or itemArr chain leaves the list empty, and
            // the size checks below then skip that write.
            wdrcAdjustGain.left?.solidMpo?.itemArr?.forEach { item ->
                mpo_left.add(item.gainValue.toInt())
            }
            wdrcAdjustGain.right?.solidMpo?.itemArr?.forEach { item ->
                mpo_right.add(item.gainValue.toInt())
            }

            val hlg_left: ArrayList<Int> = ArrayList()
            val mlg_left: ArrayList<Int> = ArrayList()
            val llg_left: ArrayList<Int> = ArrayList()
            wdrcAdjustGain.left?.solidHigh?.itemArr?.forEach { item ->
                hlg_left.add(item.gainValue.toInt())
            }
            wdrcAdjustGain.left?.solidMid?.itemArr?.forEach { item ->
                mlg_left.add(item.gainValue.toInt())
            }
            wdrcAdjustGain.left?.solidLow?.itemArr?.forEach { item ->
                llg_left.add(item.gainValue.toInt())
            }

            val hlg_right: ArrayList<Int> = ArrayList()
            val mlg_right: ArrayList<Int> = ArrayList()
            val llg_right: ArrayList<Int> = ArrayList()
            wdrcAdjustGain.right?.solidHigh?.itemArr?.forEach { item ->
                hlg_right.add(item.gainValue.toInt())
            }
            wdrcAdjustGain.right?.solidMid?.itemArr?.forEach { item ->
                mlg_right.add(item.gainValue.toInt())
            }
            wdrcAdjustGain.right?.solidLow?.itemArr?.forEach { item ->
                llg_right.add(item.gainValue.toInt())
            }

            // Each side is checked again here, because one side may be connected while the other
            // is not. Writes go in the order MPO, HLG, MLG, LLG, and each is followed by a 300 ms
            // delay, so four non-empty lists add 1.2 s.
            if (CyralixManagement.isConnect(true)) {
                if (mpo_left.size > 0) {
                    CyralixManagement.setMpo(EnumDevicePort.Left, mpo_left)
                    delay(300)
                }
                if (hlg_left.size > 0) {
                    CyralixManagement.setHLG(EnumDevicePort.Left, hlg_left)
                    delay(300)
                }
                if (mlg_left.size > 0) {
                    CyralixManagement.setMLG(EnumDevicePort.Left, mlg_left)
                    delay(300)
                }
                if (llg_left.size > 0) {
                    CyralixManagement.setLLG(EnumDevicePort.Left, llg_left)
                    delay(300)
                }
            }

            // The right side follows the same order and delays as the left.
            if (CyralixManagement.isConnect(false)) {
                if (mpo_right.size > 0) {
                    CyralixManagement.setMpo(EnumDevicePort.Right, mpo_right)
                    delay(300)
                }
                if (hlg_right.size > 0) {
                    CyralixManagement.setHLG(EnumDevicePort.Right, hlg_right)
                    delay(300)
                }
                if (mlg_right.size > 0) {
                    CyralixManagement.setMLG(EnumDevicePort.Right, mlg_right)
                    delay(300)
                }
                if (llg_right.size > 0) {
                    CyralixManagement.setLLG(EnumDevicePort.Right, llg_right)
                    delay(300)
                }
            }

            // All eight lists are logged, including those for a side that was skipped as
            // disconnected.
            Log.e("setWDRC", "setWDRC mpo_left ${mpo_left.toList()}")
            Log.e("setWDRC", "setWDRC hlg_left ${hlg_left.toList()}")
            Log.e("setWDRC", "setWDRC mlg_left ${mlg_left.toList()}")
            Log.e("setWDRC", "setWDRC llg_left ${llg_left.toList()}")

            Log.e("setWDRC", "setWDRC mpo_right ${mpo_right.toList()}")
            Log.e("setWDRC", "setWDRC hlg_right ${hlg_right.toList()}")
            Log.e("setWDRC", "setWDRC mlg_right ${mlg_right.toList()}")
            Log.e("setWDRC", "setWDRC llg_right ${llg_right.toList()}")
            // False here marks that the V2 writes ran.
            finishCallback?.invoke(false)
            return
        }
        finishCallback?.invoke(true)
    }

}
