/*
 * Scans for Cyralix hearing aids over BLE and posts each one found as a ScanEvent. deviceInfos holds
 * every device seen (by address), connectDevices the ones a connection was made to.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import cn.zennelia.base.utils.Logger
import com.cyralix.soundlink.aul.infos.DeviceInfo
import com.tellerex.skyworthsound.cyralix.event.ScanEvent
import org.greenrobot.eventbus.EventBus

/**
 * Only one instance exists per process, because the constructor is private and getInstance is the
 * only caller.
 */
class BluetoothScanHelper private constructor(context: Context) {

    /**
     * Keeps the application context so that the long-lived singleton does not hold the Activity
     * passed in. It falls back to that context if applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * Keyed by address. A later result for the same address replaces the entry, so name and rssi
     * are always the most recent ones seen.
     */
    val deviceInfos: MutableMap<String, DeviceInfo> = HashMap()
    val connectDevices: MutableMap<String, DeviceInfo> = HashMap()

    /**
     * Set while paired devices should be reconnected when a scan sees them.
     */
    var isAutoConnect = false

    /**
     * Stops a second startScan from registering the callback again. onScanFailed clears the flag
     * so that the next call can retry.
     */
    private var scanning = false

    private val scanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val info = DeviceInfo()
            info.name = result.scanRecord?.deviceName ?: result.device.name
            info.address = result.device.address
            info.rssi = result.rssi
            // A result with no name in either the scan record or the device is dropped before it
            // is stored or posted.
            if (info.name.isNullOrEmpty()) return
            deviceInfos[info.address] = info
            EventBus.getDefault().post(ScanEvent(info))
        }

        override fun onScanFailed(errorCode: Int) {
            Logger.e("BluetoothScanHelper", "onScanFailed $errorCode")
            scanning = false
        }
    }

    @SuppressLint("MissingPermission")
    fun startScan(context: Context, autoConnect: Boolean = isAutoConnect) {
        // The flag is stored before the scanning check, so a call made while a scan runs updates
        // it without restarting the scan.
        isAutoConnect = autoConnect
        if (scanning) return
        val scanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
            ?.adapter?.bluetoothLeScanner ?: return
        try {
            scanner.startScan(scanCallback)
            scanning = true
        } catch (e: SecurityException) {
            Logger.e("BluetoothScanHelper", "startScan ${e.message}")
        }
    }

    fun stopScan() {
        stopScan(appContext)
    }

    @SuppressLint("MissingPermission")
    fun stopScan(context: Context) {
        if (!scanning) return
        // Cleared before the stop call, so even if a SecurityException is thrown the helper can
        // start again.
        scanning = false
        try {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
                ?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: SecurityException) {
            Logger.e("BluetoothScanHelper", "stopScan ${e.message}")
        }
    }

    companion object {
        @Volatile
        private var instance: BluetoothScanHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BluetoothScanHelper =
            instance ?: synchronized(this) {
                instance ?: BluetoothScanHelper(context).also { instance = it }
            }
    }
}
