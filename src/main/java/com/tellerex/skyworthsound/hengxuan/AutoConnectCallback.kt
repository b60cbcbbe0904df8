/*
 * Reacts to BLE connection lifecycle events by updating shared HXManagement flags and device
 * references and by reporting connecting, success or failure through YxDeviceCache. A connect
 * attempt sets isStartConnect, and both failure and disconnection clear it and set
 * connectStatusDAB005_B_M to -2. Success stores the device and then starts notification setup.
 */
package com.tellerex.skyworthsound.hengxuan

import android.bluetooth.BluetoothGatt
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoConnectCallback : BleGattCallback() {
    override fun onStartConnect() {
        Logger.i("HXManagement----onStartConnect---")
        YxDeviceCache.sendConnecting()
        HXManagement.isStartConnect = true
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        Logger.i("HXManagement----onConnectFail---${exception.description}")
        YxDeviceCache.sendConnectFail()
        HXManagement.isStartConnect = false
        HXManagement.connectStatusDAB005_B_M = -2
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        Logger.i("HXManagement----onConnectSuccess---")
        HXManagement.mBleDevice = bleDevice
        // mBleDevice is set before this block, but mybleDevice is set only after
        // getDeviceNotifyData returns, which follows the success report and a 250 ms pause.
        MainScope().launch(Dispatchers.IO) {
            YxDeviceCache.sendConnectSuccess()
            delay(250L)
            HXManagement.getDeviceNotifyData(bleDevice)
            HXManagement.mybleDevice = bleDevice
        }
    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) {
        Logger.i("HXManagement----onDisConnected---是否是主动调用了断开连接方法---$isActiveDisConnected")
        HXManagement.isStartConnect = false
        YxDeviceCache.sendConnectFail()
        // Disconnect is called whatever isActiveDisConnected says, so requested and unexpected
        // drops both go through the same cleanup.
        HXManagement.disconnect()
        HXManagement.connectStatusDAB005_B_M = -2
    }
}
