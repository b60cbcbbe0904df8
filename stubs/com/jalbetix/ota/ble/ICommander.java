// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.ble.ICommander: what writes a DeviceObjBLE's
// packets to the GATT link.
package com.jalbetix.ota.ble;

public interface ICommander {
    boolean write(byte[] buffer, String log, int clientIndex) throws Exception;

    void requestConnectionPriority_BALANCED();

    void requestConnectionPriority_HIGH();

    void requestConnectionPriority_LOW_POWER();
}
