// Stand-in for the ON Semi BLE library's ca.soldator.androidble.BleBridge, the JNI bridge to the
// SDK's native core (missing). Global references become handles in a table here; the callbacks
// the native core would receive are logged, as no native core listens.
package ca.soldator.androidble;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BleBridge {
    private static final String TAG = BleBridge.class.getSimpleName();
    private static final Map<Long, Object> REFS = new HashMap<>();
    private static long nextRef = 1;

    public static synchronized long BleManager_NewGlobalRef(Object object) {
        long ref = nextRef++;
        REFS.put(ref, object);
        return ref;
    }

    public static synchronized void BleManager_DeleteGlobalRef(long ref) {
        REFS.remove(ref);
    }

    public static void Bridge_DidUpdateState(long context, long communicationAdaptor, long callback,
                                             BleCommunicationAdaptorState newState, String errorMessage) {
        Log.d(TAG, "adaptor " + communicationAdaptor + " state " + newState + (errorMessage == null ? "" : " " + errorMessage));
    }

    public static void Bridge_DidUpdateValueFor(long context, long communicationAdaptor, long callback,
                                                String serviceUUID, String characteristicUUID, byte[] value) {
        Log.d(TAG, "adaptor " + communicationAdaptor + " value " + serviceUUID + "/" + characteristicUUID);
    }
}
