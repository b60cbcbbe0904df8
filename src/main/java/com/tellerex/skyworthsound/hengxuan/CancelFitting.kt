/*
 * Sends four rounds of eight frames through HXManagement.deviceData, pausing 100 ms between
 * assignments. Each frame is the shared commandSetHeaderData followed by a payload that carries
 * the index 0 to 7.
 */
package com.tellerex.skyworthsound.hengxuan

import kotlinx.coroutines.delay

suspend fun cancelFitting() {
    // Index i of this list pairs with frame index i. Each array must hold at least three values,
    // since elements 0 to 2 are copied as bytes.
    val twoDigitList = arrayListOf<IntArray>(
        HXManagement.gain250, HXManagement.gain500,
        HXManagement.gain1000, HXManagement.gain1500,
        HXManagement.gain2250, HXManagement.gain3000,
        HXManagement.gain4250, HXManagement.gain6000
    )
    for (i in 0 until 8) {
        HXManagement.deviceData = byteArrayOf(
            *HXManagement.commandSetHeaderData, 0x01, 0x00, i.toByte(),
            0x00, 110
        )
        delay(100L)
    }
    for (i in 0 until 8) {
        HXManagement.deviceData = byteArrayOf(
            *HXManagement.commandSetHeaderData, 0x01, 0x01, i.toByte(),
            0x00, 110
        )
        delay(100L)
    }
    for (i in 0 until 8) {
        HXManagement.deviceData = byteArrayOf(
            *HXManagement.commandSetHeaderData, 0x03, 0x00, i.toByte(), 0x03,
            twoDigitList[i][0].toByte(), twoDigitList[i][1].toByte(), twoDigitList[i][2].toByte()
        )
        delay(100L)
    }
    for (i in 0 until 8) {
        HXManagement.deviceData = byteArrayOf(
            *HXManagement.commandSetHeaderData, 0x03, 0x01, i.toByte(), 0x03,
            twoDigitList[i][0].toByte(), twoDigitList[i][1].toByte(), twoDigitList[i][2].toByte()
        )
        // The final frame skips its pause, so the whole call takes about 31 × 100 ms = 3.1 s.
        if (i < (8 - 1)) {
            delay(100)
        }
    }
}
