/*
 * Handles a failed connection by reporting the failure, stopping the Bluetooth scan, then
 * disconnecting each side whose connection flag is false.
 */
package com.tellerex.skyworthsound.cyralix.activity

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import kotlinx.coroutines.delay

private suspend fun connectFailCleanup(activity: CyralixDevicePairActivity) {
    activity.connectFail()
    BluetoothScanHelper.getInstance(activity.mContext).stopScan(activity.mContext)
    if (!CyralixManagement.connectionState_l) {
        CyralixManagement.disconnect(activity.mContext, EnumDevicePort.Left)
        // This 200 ms pause comes only after a left disconnect, before the right side is checked.
        delay(200)
    }
    if (!CyralixManagement.connectionState_r) {
        CyralixManagement.disconnect(activity.mContext, EnumDevicePort.Right)
    }
}
