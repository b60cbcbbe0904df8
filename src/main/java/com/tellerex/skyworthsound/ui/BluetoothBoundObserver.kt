/*
 * Ties a Bluetooth broadcast receiver to a lifecycle owner: it is registered in onCreate and
 * unregistered in onDestroy, so it listens for the owner's whole created lifetime. The inner
 * receiver handles two actions. When a bond completes, it builds a device record and reconnects
 * through YxManagement if the cached device type is a Yx device and a connection is already
 * reported; when a bond is removed, it starts a new scan. When A2DP reports the cached device as
 * connected, it calls onConnected.
 */
package com.tellerex.skyworthsound.ui

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothBoundObserver(private val context: Context,private val onConnected:()->Unit):DefaultLifecycleObserver {
    /**
     * Null before onCreate and after onDestroy; onDestroy checks for null so it never unregisters
     * a receiver it did not register.
     */
    private var mBroadcastReceiver: BluetoothBoundReceiver? = null

    /**
     * The pause, resume, start and stop callbacks only call the defaults, so registration does not
     * follow visibility.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The receiver keeps the owner so its coroutines run in, and are cancelled with, the
        // owner's lifecycleScope.
        mBroadcastReceiver = BluetoothBoundReceiver(owner)
        val intentFilter = IntentFilter()
        //连接某设备（如耳机）
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // One receiver gets both actions and tells them apart by the intent action.
        context.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the catch keeps
                // onDestroy from crashing, and the field is cleared either way.
                context.unregisterReceiver(mBroadcastReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBroadcastReceiver = null
        super.onDestroy(owner)
    }

    inner class BluetoothBoundReceiver(private val owner: LifecycleOwner):BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null action becomes the text "null", which matches neither branch below.
            val action = intent?.action.toString()
            val device = intent!!.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            Log.e("onReceive", "getDeviceMacAddress " + YxDeviceCache.getDeviceMacAddress())
            Log.e("onReceive", "1address " + device?.address+" action="+action)
            if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                // A missing extra gives -1, which falls through to the last branch and is only
                // logged.
                val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                if (state == BluetoothDevice.BOND_BONDING) {
                    Log.e("onReceive", "1address BOND_BONDING")
                } else if (state == BluetoothDevice.BOND_BONDED) {
                    Log.e("onReceive", "1address BOND_BONDED")
                    if (YxManagement.isYXdevice(YxDeviceCache.getDeviceType())
                        && YxManagement.getInstance().isConnect
                    ) {
                        owner.lifecycleScope.launch(Dispatchers.IO) {
                            // Waits 400 ms on the IO dispatcher before reconnecting; if the owner
                            // is destroyed first, the coroutine is cancelled and nothing runs.
                            delay(400)
                            // The record is built from the broadcast's device rather than from a
                            // scan result, so RSSI is set to 0.
                            val bluetoothDevices = YxBLEDevices()
                            bluetoothDevices.setName(device?.name)
                            bluetoothDevices.setAddress(device?.address)
                            bluetoothDevices.deviceType = YxDeviceCache.getDeviceType()
                            bluetoothDevices.setRssi(0)
                            bluetoothDevices.bluetoothDevice = device
                            // The device is cached under its address and tryToReconnect is set
                            // before connect is called with true.
                            YxDeviceCache.saveYXDevice(device!!.address, bluetoothDevices)
                            YxManagement.getInstance().tryToReconnect = true
                            YxManagement.getInstance().connect(context, true, bluetoothDevices)
                        }
                    }
                } else if (state == BluetoothDevice.BOND_NONE) {
                    Log.e("onReceive", "1address BOND_NONE")
                    // After a bond is removed, scans again for the cached device type.
                    YxManagement.getInstance().startScan(YxDeviceCache.getDeviceType())
                } else {
                    Log.e(
                        "onReceive",
                        intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE,
                            -1
                        ).toString() + ""
                    )
                }
            }
            //判断连接是耳机耳麦
            if (device != null && device.address.equals(YxDeviceCache.getDeviceMacAddress(), true)) {
                // This is reached only when the device address equals the cached MAC, ignoring
                // case, so "aa:bb" matches "AA:BB".
                if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED" == action) {
                    // Only STATE_CONNECTED calls onConnected, on the receiver's main thread; other
                    // states and a missing extra (-1) are ignored.
                    if (intent.getIntExtra(
                            BluetoothProfile.EXTRA_STATE,
                            -1
                        ) == BluetoothProfile.STATE_CONNECTED){
                        Log.e("onReceive", "onReceive STATE_CONNECTED")
                        onConnected.invoke()
                    }
                }
            }
        }
    }
}
