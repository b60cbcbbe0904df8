/*
 * Adapts Cyralix hearing aids to the IHearingAidDevice interface by forwarding calls to
 * CyralixManagement, which keeps separate left and right connection flags. Disconnect clears the
 * cached devices and local data in YxDeviceCache, then disconnects and removes both ports. Several
 * interface methods do nothing for this device type.
 */
package com.tellerex.skyworthsound.device

import android.content.Context
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

class CyralixDeviceAdapter : IHearingAidDevice {

    /**
     * The model name is ignored, so the result depends only on CyralixManagement.isCyralixDevice().
     */
    override fun isDeviceType(modelName: String): Boolean = CyralixManagement.isCyralixDevice()

    override fun autoConnect(context: Context, macAddress: String, isAuto: Boolean) {
        // Only sets the scan helper's auto-connect flag; macAddress is unused and no connection
        // starts here.
        BluetoothScanHelper.getInstance(context).isAutoConnect = isAuto
    }

    override fun disconnect(context: Context) {
        YxDeviceCache.setDisconnectYourself(false)
        YxDeviceCache.clearCyralixDevices()
        YxDeviceCache.clearLocalData()
        YxDeviceCache.clearLocalHXData()
        CyralixManagement.disconnect(context, EnumDevicePort.Left)
        CyralixManagement.disconnect(context, EnumDevicePort.Right)
        CyralixManagement.removeDevice(EnumDevicePort.Left)
        CyralixManagement.removeDevice(EnumDevicePort.Right)
    }

    override fun isConnected(): Boolean =
        CyralixManagement.connectionState_l || CyralixManagement.connectionState_r

    override fun getBattery(context: Context) {
        // A battery request goes only to ears whose connection flag is set, so with one ear
        // connected only that side is queried.
        if (CyralixManagement.connectionState_l) {
            CyralixManagement.getBattery(EnumDevicePort.Left)
        }
        if (CyralixManagement.connectionState_r) {
            CyralixManagement.getBattery(EnumDevicePort.Right)
        }
    }

    // No-op for Cyralix devices
    override fun stopScan() {}
    override fun cancelAutoConnect() {}
    override fun connect(context: Context, macAddress: String) {}
    override fun getFWVersion(isFirst: Boolean) {}
    override fun getData() {}
    override fun getRLConnectStatus() {}
}
