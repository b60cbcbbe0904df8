/*
 * Resets fitting by writing 30 to all 11 entries of the HLG, MLG and LLG gain lists on each
 * connected ear, left ear first, when CyralixManagement.isV2() holds. It then reports through
 * finishCallback. A full two-ear run pauses six times for 300 ms, about 1.8 seconds in total.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import kotlinx.coroutines.delay

/**
 *
 * 取消验配
 */

suspend fun cancelFitting(finishCallback: ((Boolean) -> Unit)?) {
    // 两耳都未连接


    if (!CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)) {
       // True here means neither ear was connected, so nothing was sent.
       finishCallback?.invoke(true)
        return
    }

    try {
        if (CyralixManagement.isV2()){
            val spare1 = ArrayList<Int>()
            val spare2 = ArrayList<Int>()

            val hlgLeft = ArrayList<Int>()
            val mlgLeft = ArrayList<Int>()
            val llgLeft = ArrayList<Int>()
            val hlgRight = ArrayList<Int>()
            val mlgRight = ArrayList<Int>()
            val llgRight = ArrayList<Int>()

            // 11 个增益值全部设为 30
            for (i in 0 until 11) {
                // Each of the six lists ends with 11 entries, all 30.
                hlgLeft.add(30)
                mlgLeft.add(30)
                llgLeft.add(30)
                hlgRight.add(30)
                mlgRight.add(30)
                llgRight.add(30)
            }

            //左耳
            if (CyralixManagement.isConnect(true)) {
                CyralixManagement.setHLG(EnumDevicePort.Left, hlgLeft)
                // Every gain write is followed by a 300 ms pause before the next command.
                delay(300)
                CyralixManagement.setMLG(EnumDevicePort.Left, mlgLeft)

                delay(300)
                CyralixManagement.setLLG(EnumDevicePort.Left, llgLeft)
                delay(300)
            }
            // 右耳
            if (CyralixManagement.isConnect(false)) {
                CyralixManagement.setHLG(EnumDevicePort.Right, hlgRight)
                delay(300)
                CyralixManagement.setMLG(EnumDevicePort.Right, mlgRight)
                delay(300)
                CyralixManagement.setLLG(EnumDevicePort.Right, llgRight)
                delay(300)
            }

            // Connection is checked again after the writes. The result is false if either ear is
            // still connected, and true if both dropped meanwhile.
            if (CyralixManagement.isConnect(true) || CyralixManagement.isConnect(false)){
                finishCallback?.invoke(false)
            }else{
                finishCallback?.invoke(true)
            }
        } else {
            // Only V2 devices get the writes; otherwise nothing was sent, reported as true.
            finishCallback?.invoke(true)
        }
    } catch (e: Exception) {
       // Any exception from the writes reports true. Coroutine cancellation throws a
       // CancellationException, which is an Exception, so cancelling during a delay also lands
       // here.
       finishCallback?.invoke(true)
    }

}
