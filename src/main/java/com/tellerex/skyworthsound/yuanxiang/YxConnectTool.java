/*
 * Registers one BroadcastReceiver for ACL connect and disconnect broadcasts and copies the link
 * state of the address held by YxDeviceCache into the static CONNECT_STATUS. A second
 * registerReceiver call while one receiver is registered does nothing. unRegisterReceiver removes
 * the receiver, forgets it and resets the status to 0, so a later registerReceiver starts fresh. A
 * link that was already up before registering reads as 0 until its next ACL broadcast.
 */
package com.tellerex.skyworthsound.yuanxiang;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.zennelia.base.utils.Logger;

/**
 * Follows the classic Bluetooth (ACL) link of the bound YX aid: CONNECT_STATUS is 1 while it is up
 * and 0 after it went down or before it was seen.
 */
public class YxConnectTool {
    private static final String TAG = "YxConnectTool----";
    /**
     * Written only by the receiver and by unRegisterReceiver.
     */
    public static int CONNECT_STATUS = 0;
    private static BroadcastReceiver receiver;

    public static void registerReceiver(Context context) {
        // Guarding on the static field keeps a single receiver, so each broadcast is handled once.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the bound aid counts; other Bluetooth devices leave the status alone.
                if (device == null || !YxDeviceCache.INSTANCE.isYXSameDevice(device.getAddress(), YxDeviceCache.INSTANCE.getDeviceMacAddress())) {
                    return;
                }
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    CONNECT_STATUS = 1;
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                    CONNECT_STATUS = 0;
                }
                Logger.i(TAG + "CONNECT_STATUS---" + CONNECT_STATUS);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // unRegisterReceiver must be given this same context. Otherwise unregisterReceiver throws
        // the IllegalArgumentException that is caught there.
        context.registerReceiver(receiver, filter);
    }

    public static void unRegisterReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG + "unRegisterReceiver---" + e.getMessage());
        }
        // The field is cleared even when unregistering failed, so registerReceiver can register
        // again.
        receiver = null;
        CONNECT_STATUS = 0;
    }
}
