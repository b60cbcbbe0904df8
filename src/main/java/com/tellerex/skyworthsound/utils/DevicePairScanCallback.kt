/*
 * BLE scan callback for pairing with one device. It shares finish and timing state with
 * DevicePairScanHelper. Each result either times out the search after `time` ms or matches when
 * the device's address or name equals `value`. Both outcomes set needFinish, stop the scan and
 * report false or true.
 */
package com.tellerex.skyworthsound.utils

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * 设备配对，扫描回调
 */
class DevicePairScanCallback(
    private val time:Long,
    private val callback:(Boolean)->Unit,
    private val value:String
):ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        // needFinish is set before stopScan, so results arriving afterwards are ignored.
        if(DevicePairScanHelper.needFinish){
            return
        }
        // The first result after startTime is 0 only records the start time. Matching begins with
        // the next result.
        if(DevicePairScanHelper.startTime==0L){
            DevicePairScanHelper.startTime=System.currentTimeMillis()
        }else{
            // The timeout is only checked when a result arrives. With no results, the callback is
            // never invoked.
            if(System.currentTimeMillis()-DevicePairScanHelper.startTime>time){
                DevicePairScanHelper.needFinish=true
                DevicePairScanHelper.stopScan()
                callback.invoke(false)
                return
            }
            result?.let {
                if(it.device.address==value||it.device.name==value){
                    DevicePairScanHelper.needFinish=true
                    DevicePairScanHelper.stopScan()
                    callback.invoke(true)
                }
            }
        }
    }
}
