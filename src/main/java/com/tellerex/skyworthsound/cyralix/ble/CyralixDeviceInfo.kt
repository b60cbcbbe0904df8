/*
 * One Cyralix device as the search list shows it: the left and/or right ear found by a scan, merged.
 */
package com.tellerex.skyworthsound.cyralix.ble

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink.aul.infos.DeviceInfo

class CyralixDeviceInfo {
    var strMac: String = ""
    var strSN: String = ""
    var name: String = ""
    var earType: String = ""
    var rssi: Int = -100

    /**
     * true holds the left ear's address, false the right ear's.
     */
    val macs: MutableMap<Boolean, String?> = HashMap()

    /**
     * Adds one ear; the first ear added gives the entry its address, name and serial number, and
     * the strongest signal is kept.
     */
    fun addDeviceInfos(info: DeviceInfo?) {
        if (info == null) return
        macs[info.port == EnumDevicePort.Left] = info.address
        if (strMac.isEmpty()) {
            strMac = info.address ?: ""
            name = info.name ?: ""
            strSN = info.serialNumber ?: ""
            rssi = info.rssi
        } else if (info.rssi > rssi) {
            rssi = info.rssi
        }
        earType = when {
            macs.containsKey(true) && macs.containsKey(false) -> "L+R"
            macs.containsKey(true) -> "L"
            else -> "R"
        }
    }
}
