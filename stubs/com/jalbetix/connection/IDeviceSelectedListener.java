// Stand-in for the jalbetix SDK's com.jalbetix.connection.IDeviceSelectedListener (its demo screen's
// device picker callback).
package com.jalbetix.connection;

public interface IDeviceSelectedListener {
    void onDeviceSelected(DeviceInfo deviceInfo);
}
