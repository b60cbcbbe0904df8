/*
 * Unpairs a Bluetooth device by looking up its public no-argument removeBond method and invoking
 * it through reflection.
 */
package com.tellerex.skyworthsound.hengxuan;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class HXDeviceRemoveUtils {

    // 通过反射强制解除配对
    public static void removePairDevice(BluetoothDevice device){
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            removeBond.setAccessible(true);
            removeBond.invoke(device);
        }catch (Exception e){
            // Lookup or invocation failures are only printed, and the caller gets no result.
            e.printStackTrace();
        }
    }

}
