// Stand-in for the ON Semi BLE library's ca.soldator.androidble.BleCommunicationAdaptorImpl: the
// link adaptor for one BLE device, known to the native core by a handle (globalRef). Two adaptors
// are equal when they are for the same device address.
package ca.soldator.androidble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BleCommunicationAdaptorImpl {
    private final BluetoothDevice device;
    private long globalRef;

    public BleCommunicationAdaptorImpl(Context context, BluetoothDevice device, int rssi, byte[] manufacturerData) {
        this.device = device;
    }

    public synchronized long globalRef() {
        if (globalRef == 0) {
            globalRef = BleBridge.BleManager_NewGlobalRef(this);
        }
        return globalRef;
    }

    public synchronized void Delete() {
        if (globalRef != 0) {
            BleBridge.BleManager_DeleteGlobalRef(globalRef);
            globalRef = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleCommunicationAdaptorImpl
                && device.getAddress().equals(((BleCommunicationAdaptorImpl) o).device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }
}
