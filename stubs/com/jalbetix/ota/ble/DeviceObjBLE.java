// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.ble.DeviceObjBLE: a DevObjOTA over a GATT link
// (BLEConnection); packets go out through the ICommander and come back through onBleDataReceived.
package com.jalbetix.ota.ble;

import com.jalbetix.ota.DevObjOTA;

public class DeviceObjBLE extends DevObjOTA implements ICmdResponseListener {

    public int _MTU_Size = 20;
    public String Name;
    public String Address;
    public int RSSI;
    private final ICommander _commander;
    private final int _id;

    public DeviceObjBLE(ICommander commander, int id) {
        _commander = commander;
        _id = id;
    }

    /** Splits into MTU-sized writes (3 bytes of each ATT packet are overhead). */
    @Override
    public void write(byte[] outData, String tag) throws Exception {
        setTransmission(outData);
        int size = Math.max(_MTU_Size - 3, 20);
        for (int at = 0; at < outData.length; at += size) {
            byte[] part = java.util.Arrays.copyOfRange(outData, at, Math.min(outData.length, at + size));
            if (!_commander.write(part, tag, _id)) {
                throw new Exception("write fail : " + tag);
            }
        }
    }

    @Override
    public void onBleDataReceived(byte[] data) {
        getDataReceived(data);
    }
}
