/*
 * Finds the Bluetooth adapter, requests runtime permissions and picks matching paired devices for
 * one device list entry, and opens the system Bluetooth and location settings screens. isOpenBLE
 * stores the system adapter in the shared bluetoothAdapter field, which getBLEStatus, openBLE and
 * getBoundDeviceList read later, so isOpenBLE or getBluetoothAdapter has to run first; clear
 * resets the field. Permission requests go through XXPermissions callbacks, and
 * checkLocationPermission records its result in YxDeviceCache, which recheckLocationPermission
 * reads back. getBoundDeviceList pairs each bonded device's name with the bean's modelName through
 * a fixed table, builds YxBLEDevices labelled with brandName and aliasName, and then filters them
 * by aliasName.
 */
package com.tellerex.skyworthsound.yuanxiang

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import com.jalbetix.connection.BtUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack

object YxBLEUtils {
    private const val TAG = "BLEUtils--"

    /**
     * Shared adapter cache: isOpenBLE sets it whenever the system has an adapter, clear sets it
     * back to null, and every other adapter use in this object reads it.
     */
    internal var bluetoothAdapter: BluetoothAdapter? = null

    private var mDeviceListBean: DeviceListBean? = null

    /**
     * Requested as one group by checkLocationPermission, so the all flag in onGranted is true only
     * when every entry here is granted.
     */
    private val LBS_BLE = arrayOf(
        Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION,
        Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE,
        Permission.BLUETOOTH_SCAN,
        Permission.BLUETOOTH_CONNECT,
        Permission.BLUETOOTH_ADVERTISE
    )

    private val RECORD = arrayOf(Permission.RECORD_AUDIO)

    /**
     * Whether the location and Bluetooth permissions were granted, as checkLocationPermission recorded.
     */
    val recheckLocationPermission: Boolean get() = YxDeviceCache.getLocationPermissionStatus()

    /**
     * Returns false when the system has no adapter; otherwise it caches the adapter and returns
     * whether Bluetooth is switched on.
     */
    fun isOpenBLE(context: Context): Boolean {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // BluetoothManager returns a null adapter on hardware without Bluetooth, and the cached
        // field then keeps its earlier value.
        if (bluetoothManager.adapter == null) {
            return false
        }

        bluetoothAdapter = bluetoothManager.adapter

        return bluetoothAdapter!!.isEnabled
    }

    /**
     * Refreshes the cache as a side effect and hands out the adapter only while it is enabled, so
     * a present but switched-off adapter gives null.
     */
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        return if (isOpenBLE(context)) bluetoothAdapter else null
    }

    /**
     * Requires an earlier isOpenBLE call that found an adapter; while the field is null, the !!
     * throws NullPointerException.
     */
    fun getBLEStatus(): Boolean {
        return bluetoothAdapter!!.isEnabled
    }

    /**
     * Returns whatever isGranted holds when checkLocationPermission returns; only the onResponse
     * callback can set it to true.
     */
    fun openBLE(context: Context): Boolean {
        var isGranted: Boolean = false

        YxBLEUtils.checkLocationPermission(context, object : RequestCallBack<Boolean>() {
            override fun onResponse(response: Boolean?) {
                if (response == true) {
                    isGranted = true
                    // Enables the adapter only when all permissions came back granted and an
                    // adapter is cached; the safe call skips it when the field is null.
                    bluetoothAdapter?.enable()
                }
            }

            override fun onFail(response: Boolean?) {
                isGranted = false
            }
        })

        return isGranted
    }

    /**
     * Returns isGranted as it stands when request returns; onGranted sets it to the all flag, and
     * a denial leaves it false.
     */
    fun checkRecordPermission(context: Context): Boolean {
        var isGranted = false
        XXPermissions.with(context)
            .permission(RECORD)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    isGranted = all
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial, where never is true, sends the user to the settings
                    // page for the denied permissions; an ordinary denial does nothing further.
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
        return isGranted
    }

    /**
     * Passes the all flag to callBack and stores it in YxDeviceCache; a denial calls neither
     * onResponse nor onFail.
     */
    fun checkLocationPermission(context: Context, callBack: RequestCallBack<Boolean>) {
        XXPermissions.with(context)
            .permission(LBS_BLE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    callBack.onResponse(all)
                    YxDeviceCache.isLocationPermissionGranted(all)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        Logger.i("checkLocationPermission---onDenied----" + permissions)
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }

    /**
     * Builds a fresh list on each call from the adapter's bonded devices, so bluetoothAdapter must
     * already be cached.
     */
    private fun getBoundDeviceList(deviceListBean: DeviceListBean): List<YxBLEDevices> {
        val deviceList: MutableList<YxBLEDevices>
        val deviceInfos = BtUtils.getBoundDevice(bluetoothAdapter)
        deviceList = ArrayList<YxBLEDevices>()
        if (deviceInfos.size > 0) {
            for (i in 0 until deviceInfos.size) {
                // Every match gets the label "brandName aliasName" from the bean, not the bonded
                // device's own name.
                val deviceBTName = deviceListBean.brandName
                val name = deviceInfos[i].name
                val deviceName = deviceListBean.aliasName.toString()
                val deviceAddress = deviceInfos[i].address.toString()
                val modelName = deviceListBean.modelName.toString()
                LogUtils.d(TAG, "getBoundDeviceList--->  deviceBTName:$name  modelName:$modelName")
                // Names compare ignoring case, and each bonded device needs a non-null name
                // because of the !!; the first branch maps "Realtone I CIC" with modelName "P1" to
                // type P1.
                if (name!!.equals("Realtone I CIC", ignoreCase = true) && modelName.equals(
                        "P1",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("P1")

                    // Every match saves the same aliasName, so several matches write one value.
                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("Realtone I ITC HD", ignoreCase = true) && modelName.equals("Q1", ignoreCase = true)) {
                    val device: YxBLEDevices = YxBLEDevices(
                        "$deviceBTName $deviceName",
                        deviceAddress,
                        deviceInfos[i].rssi
                    )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("Q1")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAQ003", true) && modelName.equals("SAQ003-M-S", true)) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("SAQ003-M-S")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAN001", ignoreCase = true) && modelName.equals(
                        "DAN001-M-S-L",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("DAN001-M-S-L")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAP001", ignoreCase = true) && (modelName.equals(
                        "SAP001",
                        ignoreCase = true
                    ) || modelName.equals("P1", ignoreCase = true))
                ) {
                    if (modelName.equals("SAP001", ignoreCase = true)) {
                        val device: YxBLEDevices =
                            YxBLEDevices(
                                "$deviceBTName $deviceName", deviceAddress,
                                deviceInfos[i].rssi
                            )
                        device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                        device.deviceType = ("SAP001")

                        YxDeviceCache.saveDeviceName(deviceName)

                        deviceList.add(device)
                    } else {
                        val device: YxBLEDevices =
                            YxBLEDevices(
                                "$deviceBTName $deviceName", deviceAddress,
                                deviceInfos[i].rssi
                            )
                        device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                        device.deviceType = ("P1")

                        YxDeviceCache.saveDeviceName(deviceName)

                        deviceList.add(device)
                    }
                } else if (name.equals("SAQ001", ignoreCase = true) && modelName.equals("Q1", ignoreCase = true)) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("Q1")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAQ002", ignoreCase = true) && modelName.equals(
                        "SAQ002-M-S-U-FT-11",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("SAQ002-M-S-U-FT-11")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAB001", ignoreCase = true) && modelName.equals(
                        "DAB001-M-S-L",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("DAB001-M-S-L")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("SAN002", ignoreCase = true) && modelName.equals(
                        "DAN002-M-S-U-FT-15",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices =
                        YxBLEDevices(
                            "$deviceBTName $deviceName", deviceAddress,
                            deviceInfos[i].rssi
                        )
                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("DAN002-M-S-U-FT-15")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else if (name.equals("DAQ001", ignoreCase = true) && modelName.equals(
                        "DAQ001-M-S",
                        ignoreCase = true
                    )
                ) {
                    val device: YxBLEDevices
                    device = YxBLEDevices(
                        "$deviceBTName $deviceName",
                        deviceAddress,
                        deviceInfos[i].rssi
                    )

                    device.bluetoothDevice = deviceInfos[i].getBluetoothDevice()
                    device.deviceType = ("DAQ001-M-S")

                    YxDeviceCache.saveDeviceName(deviceName)

                    deviceList.add(device)
                } else {
                    LogUtils.d(
                        TAG,
                        "getBoundDevice-Not-P1-Or-Q1---> " + deviceInfos[i].name
                    )
                }
            }
        }

        // Drop devices whose name does not contain the alias name.
        val iterator = deviceList.iterator()
        // Removes through the iterator so the list can shrink while the loop runs.
        while (iterator.hasNext()) {
            val item = iterator.next()
            val name = item.name
            if (!name.contains(deviceListBean.aliasName.toString())) {
                iterator.remove()
            }
        }

        return deviceList
    }

    /**
     * Remembers the bean, then rebuilds the whole list only to count it, so each call queries the
     * bonded devices again.
     */
    fun getBoundListSize(deviceListBean: DeviceListBean): Int {
        mDeviceListBean = deviceListBean
        return getBoundDeviceList(deviceListBean).size
    }

    /**
     * Requires at least one match, for example getBoundListSize above 0; with an empty list, index
     * 0 throws IndexOutOfBoundsException.
     */
    fun getBoundDevice(deviceListBean: DeviceListBean): YxBLEDevices {
        return getBoundDeviceList(deviceListBean)[0]
    }

    fun goSystemBleSetting(context: Context?) {
        if (context != null) {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // The new-task flag lets a context that is not an Activity start the settings screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * After this, getBLEStatus and getBoundDeviceList need isOpenBLE again before use.
     */
    fun clear() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter = null
        }
    }

    fun isLocServiceEnable(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val gps =
            locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) // GPS location service

        val network =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) // Network-based location service
        // Returns true if either provider is on, for example GPS off and network on; a null
        // context leaves both results null, and the !! then throws.
        if (!gps!! && !network!!) {
            // No location service is enabled
            return false
        }
        return true
    }

    /**
     * Go to the GPS settings screen
     */
    fun goToGpsSetting(context: Context) {
        // Unlike goSystemBleSetting, this sets no FLAG_ACTIVITY_NEW_TASK, so the context passed in
        // should be an Activity.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }
}
