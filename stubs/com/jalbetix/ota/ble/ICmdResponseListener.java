// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.ble.ICmdResponseListener: gets the bytes the GATT
// link notifies.
package com.jalbetix.ota.ble;

public interface ICmdResponseListener {
    void onBleDataReceived(byte[] data);
}
