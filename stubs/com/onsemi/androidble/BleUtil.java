// Stand-in for the ON Semi BLE SDK's com.onsemi.androidble.BleUtil, the entry point that sets up
// and tears down the SDK's BLE manager. The tree holds that manager (ca.soldator.androidble
// .BleManagerImpl), so this hands on to it.
package com.onsemi.androidble;

import android.content.Context;

import ca.soldator.androidble.BleManagerImpl;

public class BleUtil {
    public static void BleManager_Init(Context context) {
        BleManagerImpl.Init(context);
    }

    public static void BleManager_DeInit() {
        BleManagerImpl.DeInit();
    }
}
