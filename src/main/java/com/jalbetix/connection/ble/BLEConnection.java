/*
 * Opens and manages one Bluetooth LE GATT link to a device and exposes it as an ICommander for
 * sending command bytes and receiving notifications. The constructor blocks the calling thread
 * through a fixed sequence: connect, discover services and pick out the write and notify
 * characteristics by UUID, enable notifications, then on Android 8.0 and later request a larger
 * MTU. Each step starts an asynchronous GATT call and waits on its own WaitObject, which the
 * matching callback in mGattCallback flags and notifies. After construction, write sends data
 * through the write characteristic and notifications go to the DeviceObjBLE built by getDeviceObj.
 * A later link loss closes the GATT and tells the IConnectionListener.
 */
package com.jalbetix.connection.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jalbetix.connection.spp.IConnectionListener;
import com.jalbetix.ota.ble.DeviceObjBLE;
import com.jalbetix.ota.ble.ICmdResponseListener;
import com.jalbetix.ota.ble.ICommander;
import com.jalbetix.ota.util.Utils;

import java.util.List;
import java.util.UUID;

/**
 * An instance is usable only if the constructor returns; if any required step fails, it releases
 * the GATT and throws.
 */
public class BLEConnection implements ICommander {
    private final static String TAG = "devlog---AW_BLE";
    /**
     * Signal strength copied into the DeviceObjBLE when getDeviceObj first builds it; set it
     * before that call, since later changes are not copied.
     */
    public int RSSI = -100;
    /**
     * Each WaitObject pairs one asynchronous GATT request with its callback. The waiter clears
     * IS_OK, starts the request, and waits only if the callback has not already set IS_OK, so a
     * callback that comes before the wait is not lost.
     */
    private final WaitObject _waitConnState = new WaitObject();
    private final WaitObject _waitGattChar = new WaitObject();
    private final WaitObject _waitDescriptorWrite = new WaitObject();
    private final WaitObject _waitMTUSize = new WaitObject();
    private final WaitObject _waitWriteCH = new WaitObject();
    /**
     * Window in milliseconds. A disconnect within it, before any connect, counts as a failed
     * attempt that step1_connect may retry; a failure found after it makes step1_connect throw at
     * once.
     */
    private final int _create_connection_timeout=5000;
    private final BluetoothDevice _bd;
    private final IConnectionListener _ISPPConnectListener;
    private BluetoothGatt _bluetoothGatt;
    /**
     * Assigned in onServicesDiscovered. step2_get_services requires _writeto and _notifyback,
     * while the two awcs characteristics are optional and used only if the device has them.
     */
    private BluetoothGattCharacteristic _writeto;        //write to client
    private BluetoothGattCharacteristic _notifyback;    //listen BT Response
    private BluetoothGattCharacteristic _writeto_awcs;
    private BluetoothGattCharacteristic _notifyback_awcs;
    private DeviceObjBLE _devObj = null;
    private ICmdResponseListener _cmdResponseListener = null;
    private int _id = 0;
    /**
     * Payload size before any MTU change; replaced by the negotiated value when onMtuChanged
     * reports success.
     */
    private int _MTU_Size = 20;
    /**
     * These callbacks run on a Binder thread, not on the thread blocked in the constructor; they
     * hand results back through the WaitObject fields and notify.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "[" + _id + "]onConnectionStateChange, from " + status + " to " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "[" + _id + "]Connected to GATT server.");
                _waitConnState.IS_OK = true;
                synchronized (_waitConnState) {
                    _waitConnState.notify();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "[" + _id + "]Disconnected from GATT server.");
                // a disconnect shortly after a connect attempt starts, before it has connected, counts as a failed connection attempt
                if (!_waitConnState.IS_OK && (System.currentTimeMillis() - _waitConnState.START_TIME) < _create_connection_timeout) {
                    // Closing here and notifying with IS_OK still false lets step1_connect wake
                    // early and retry. For example, a drop at 1200 ms is under 5000 ms, so the
                    // loop tries again after a one second pause.
                    _bluetoothGatt.close();
                    _bluetoothGatt = null;
                    _waitConnState.IS_OK = false;
                    synchronized (_waitConnState) {
                        _waitConnState.notify();
                    }
                    return;
                }
                // A drop after a successful connection releases the GATT and tells the listener,
                // so isConnected returns false from then on.
                try{
                if (_bluetoothGatt != null) {
                    _bluetoothGatt.disconnect();
                   if (_bluetoothGatt != null) {
                        _bluetoothGatt.close();
                    }
                }
                _bluetoothGatt = null;
                if (_ISPPConnectListener != null) {
                    _ISPPConnectListener.disConnected();
                }
            }catch (Exception ex){
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // A failed change keeps the previous size, normally 20; the waiter is released in both
            // cases.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                _MTU_Size = mtu;
            }
            Log.i(TAG, "[" + _id + "] onMtuChanged, mtu=" + mtu + ",_MTU_Size=" + _MTU_Size + ",status=" + status + "," + (status == BluetoothGatt.GATT_SUCCESS ? "OK" : "FAIL"));
            _waitMTUSize.IS_OK = true;
            synchronized (_waitMTUSize) {
                _waitMTUSize.notify();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery does not notify the waiter, which then times out after 2000 ms in
            // step2_get_services.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "[" + _id + "]ACTION_GATT_SERVICES_DISCOVERED");
                List<BluetoothGattService> gattServices = gatt.getServices();
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    Log.d(TAG, "[" + _id + "]Service_UUID=" + gattService.getUuid().toString());
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        final String uuid = gattCharacteristic.getUuid().toString();
                        Log.d(TAG, "[" + _id + "]UUID=" + uuid.toString());
                        // startsWith with a full 36-character UUID string acts as an exact match.
                        // Each role accepts either of two UUIDs, and a later match for the same
                        // role overwrites an earlier one.
                        if (uuid.startsWith("0000b511-0000-1000-8000-00805f9b34fb")||
                                uuid.startsWith("4157b511-d129-aeb5-859b-d547e30ffcb1")) {    //(databack_to_device)
                            _writeto = gattCharacteristic;
                        } else if (uuid.startsWith("0000b512-0000-1000-8000-00805f9b34fb")||
                                uuid.startsWith("4157b512-d129-aeb5-859b-d547e30ffcb1")) {    // (databack_to_handphone)
                            _notifyback = gattCharacteristic;
                        } else if (uuid.startsWith("4157b611-d129-aeb5-859b-d547e30ffcb1")) {
                            _writeto_awcs = gattCharacteristic;
                        } else if (uuid.startsWith("4157b612-d129-aeb5-859b-d547e30ffcb1")) {
                            _notifyback_awcs = gattCharacteristic;
                        }
                    }
                }
                Log.i(TAG, "[" + _id + "]" + "writeto=" + _writeto);
                Log.i(TAG, "[" + _id + "]" + "notifyback=" + _notifyback);
                Log.i(TAG, "[" + _id + "]" + "writeto_awcs=" + _writeto_awcs);
                Log.i(TAG, "[" + _id + "]" + "notifyback_awcs=" + _notifyback_awcs);
                // Sets write without response on the command characteristics, which applies to
                // every later writeCharacteristic on them.
                if(_writeto!=null) {
                    _writeto.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                if(_writeto_awcs!=null) {
                    _writeto_awcs.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                _waitGattChar.IS_OK = true;
                synchronized (_waitGattChar) {
                    _waitGattChar.notify();
                }
            } else {
                Log.w(TAG, "[" + _id + "] onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "[" + _id + "]onCharacteristicRead");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "[" + _id + "]onDescriptorWrite=" + descriptor.getUuid().toString() + ",status=" + status);
            // IS_OK is set whatever the status, so a rejected descriptor write still ends the wait
            // in step3_setCharacteristicNotification.
            _waitDescriptorWrite.IS_OK = true;
            synchronized (_waitDescriptorWrite) {
                _waitDescriptorWrite.notify();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Until getDeviceObj registers a listener, incoming data is only logged and dropped.
            byte[] val = characteristic.getValue();
            if (_cmdResponseListener != null) {
                _cmdResponseListener.onBleDataReceived(val);
            } else {
                Log.i(TAG, "[" + _id + "]onCharacteristicChanged=" + Utils.toHexString(val, -1));
            }
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.i(TAG, "[" + _id + "]" + "[onPhyUpdate]txPhy=" + txPhy + ", rxPhy=" + rxPhy + ", status=" + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only a successful write releases writeImp early; any other status leaves it to time
            // out after 2000 ms.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                final byte[] buffer = characteristic.getValue();
                Log.i(TAG, "[" + _id + "]" + "[onCharacteristicWrite]=" + Utils.toHexString(buffer, -1));
                _waitWriteCH.IS_OK = true;
                synchronized (_waitWriteCH) {
                    _waitWriteCH.notify();
                }
            }
        }
    };

    /**
     * Blocks the calling thread through waits and sleeps for the whole setup. clientIndex tags the
     * logs and exception messages and becomes the id passed to DeviceObjBLE.
     */
    public BLEConnection(Context context, IConnectionListener ISPPConnectListener, BluetoothDevice bd, int clientIndex) throws Exception {
        try {
            _id = clientIndex;
            _bd = bd;
            _ISPPConnectListener = ISPPConnectListener;
            Log.i(TAG, "[" + _id + "]1. connectGatt");
            step1_connect(context, bd, clientIndex);
            step2_get_services(context, bd, clientIndex);
            step3_setCharacteristicNotification(bd, clientIndex);
            // The awcs notify characteristic is enabled only locally; no client configuration
            // descriptor is written for it, unlike _notifyback in step3.
            if (_notifyback_awcs != null) {
                _bluetoothGatt.setCharacteristicNotification(_notifyback_awcs, true);
            }
            Log.i(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
            // Below Android 8.0 the MTU is never requested, so _MTU_Size stays 20 there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            } else {//i.e. SDK_INT>=26
                step4_change_MTU_size();
            }
        } catch (Exception ex) {
            // Releases a half-open GATT before rethrowing, so a failed construction leaves no link
            // open.
            if (_bluetoothGatt != null) {
                _bluetoothGatt.disconnect();
                Log.i(TAG, "[" + _id + "]_bluetoothGatt.disconnect");
                _bluetoothGatt.close();
                Log.i(TAG, "[" + _id + "]_bluetoothGatt.close");
                _bluetoothGatt = null;
            }
            throw ex;
        }
    }

    /**
     * True from a successful constructor until disconnect(), a link drop or a failed setup clears
     * _bluetoothGatt. It does not ask the system, unlike getConnectionState.
     */
    public boolean isConnected() {
        return _bluetoothGatt != null;
    }

    /**
     * Builds the DeviceObjBLE on first use through getDeviceObj.
     */
    public boolean isStereoOnly() throws Exception {
        return getDeviceObj().get_IS_Stereo();
    }

    public void open2ndadv() {
        if (_writeto_awcs != null) {
            Log.i(TAG, "open_secondary_adv...");
            // The masks leave the values unchanged, giving the three bytes 0x80, 0xC1, 0x00.
            final byte[] message = new byte[]{(byte) (0xff & 0x80), (byte) (0xff & 0xC1), (byte) (0x00)};
            _writeto_awcs.setValue(message);
            // Sent once, with no retry and no wait for onCharacteristicWrite; the result is only
            // logged.
            final boolean ok = _bluetoothGatt.writeCharacteristic(_writeto_awcs);
            Log.i(TAG, "[" + _id + "][AWCS_TX]" + (ok ? "" : "[fail]") + Utils.toHexString(message, -1) + "[open_secondary_adv]");
        }
    }


    private void step4_change_MTU_size() throws Exception {
        Log.i(TAG, "[" + _id + "]4. change MTU_size");
        // Cleared before requestMtu so that a true left over from an earlier request cannot skip
        // the wait.
        _waitMTUSize.IS_OK = false;
        // The device may grant less than 247; onMtuChanged stores the value actually granted.
        final int size = 247;
        if (_bluetoothGatt.requestMtu(size)) {
            Log.i(TAG, "[" + _id + "]requestMtu_ok=" + size);
            if (!_waitMTUSize.IS_OK) {
                synchronized (_waitMTUSize) {
                    // A timeout after 1000 ms is not an error; the connection keeps the previous
                    // size.
                    _waitMTUSize.wait(1000);
                }
            }
        } else {
            Log.i(TAG, "[" + _id + "]requestMtu_fail=" + size);
        }
    }

    private void step3_setCharacteristicNotification(BluetoothDevice bd, final int clientIndex) throws Exception {
        Log.i(TAG, "[" + _id + "]3. setCharacteristicNotification");
        // Enabling locally only routes incoming changes to onCharacteristicChanged. The remote
        // device starts sending them once the client configuration descriptor 0x2902 below is
        // written.
        _bluetoothGatt.setCharacteristicNotification(_notifyback, true);
        final BluetoothGattDescriptor descriptor = _notifyback.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        _waitDescriptorWrite.IS_OK = false;
        boolean isok = _bluetoothGatt.writeDescriptor(descriptor);
        Log.i(TAG, "[" + _id + "]3. setCharacteristicNotification=" + isok);
        // A false return means the request was not queued. It is retried once at once, and two
        // refusals abort setup.
        if(isok==false) {
            isok = _bluetoothGatt.writeDescriptor(descriptor);
            Log.i(TAG, "[" + _id + "]3. setCharacteristicNotification_retry=" + isok);
        }
        if (isok == false) {
            throw new Exception("setCharacteristicNotification fail (device" + clientIndex + ")\r\n" + bd.getAddress());
        }

        if (!_waitDescriptorWrite.IS_OK) {
            synchronized (_waitDescriptorWrite) {
                // The wait ends on onDescriptorWrite or after 3000 ms; a timeout does not throw.
                _waitDescriptorWrite.wait(3000);
            }
        }
    }

    private void step2_get_services(Context context, BluetoothDevice bd, final int clientIndex) throws Exception {
        Log.i(TAG, "[" + _id + "]2. discoverServices");
        // Up to five discovery rounds. Each round after the first tears the link down and
        // reconnects through step1_connect, which has its own five attempts.
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                Log.d(TAG, "retry_get_services_" + i + "#################################################################");
                if (_bluetoothGatt != null) {
                    _bluetoothGatt.disconnect();
                }
                if (_bluetoothGatt != null) {
                    _bluetoothGatt.close();
                }
                Log.d(TAG, "retry_get_services_disconnect#################################################################");
                System.err.println("retry_get_services_disconnect#################################################################");
                step1_connect(context, bd, clientIndex);
            }
            _waitGattChar.IS_OK = false;
            boolean success = _bluetoothGatt.discoverServices();
            Log.i(TAG, "_bluetoothGatt.discoverServices()=" + success);
            if (!success) {
                // This pause runs only when the discovery request was refused; the next round
                // still reconnects.
                Thread.sleep(800);
            } else {
                if (!_waitGattChar.IS_OK) {
                    synchronized (_waitGattChar) {
                        _waitGattChar.wait(2000);
                    }
                }
                // Success needs both required characteristics, and the awcs pair is not checked.
                // For example, a device that exposes only 4157b511 gets _writeto but no
                // _notifyback, so all five rounds run and the exception below is thrown.
                if (_writeto != null && _notifyback != null) {
                    return;
                }
            }
        }
        throw new Exception("get BluetoothGattCharacteristic fail (device" + clientIndex + ")\r\n" + bd.getAddress());
    }

    private void step1_connect(Context context, BluetoothDevice bd, final int clientIndex) throws Exception {
        // Example: an attempt that drops at 1200 ms is retried after 1000 ms. One that gets no
        // callback for 8000 ms is past the 5000 ms window and throws at once, without using the
        // remaining attempts.
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                Log.d(TAG, "retry_conn_" + i + "#################################################################");
                Thread.sleep(1000);
            }
            _waitConnState.IS_OK = false;
            _waitConnState.START_TIME = System.currentTimeMillis();
            // autoConnect false makes a direct connection attempt; TRANSPORT_LE forces LE on
            // dual-mode devices.
            _bluetoothGatt = bd.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            if (!_waitConnState.IS_OK) {
                synchronized (_waitConnState) {
                    // Waits up to 8000 ms, 3000 ms past the window, so a disconnect callback
                    // inside the window has time to arrive.
                    _waitConnState.wait(_create_connection_timeout+3000);
                }
            }
            if (_waitConnState.IS_OK) {
                return;
            } else {
                if ((System.currentTimeMillis() - _waitConnState.START_TIME) > _create_connection_timeout) {
                    throw new Exception("connectGatt fail (device" + clientIndex + ")\r\n" + bd.getAddress());
                }
            }
        }
        throw new Exception("connectGatt fail (device" + clientIndex + ")\r\n" + bd.getAddress());
    }

    @Override
    public void requestConnectionPriority_BALANCED() {
        // Any exception, including one from a null GATT after disconnect, is logged rather than
        // thrown; the same holds for the two methods below.
        try {
            Log.i(TAG, "[" + _id + "]requestConnectionPriority_BALANCED");
            _bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void requestConnectionPriority_HIGH() {
        try {
            Log.i(TAG, "[" + _id + "]requestConnectionPriority_HIGH");
            _bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void requestConnectionPriority_LOW_POWER() {
        try {
            Log.i(TAG, "[" + _id + "]requestConnectionPriority_LOW_POWER");
            _bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return _bd;
    }

    /**
     * Created once and cached. MTU size, name, address and RSSI are copied in at creation, so
     * later RSSI changes are not seen. Registering it as _cmdResponseListener is what makes
     * notifications reach it.
     */
    public DeviceObjBLE getDeviceObj() {
        if (_devObj == null) {
            _devObj = new DeviceObjBLE(this, _id);
            _devObj._MTU_Size = _MTU_Size;
            _devObj.Name = _bd.getName();
            _devObj.Address = _bd.getAddress();
            _devObj.RSSI = RSSI;
            _cmdResponseListener = _devObj;
            Log.i(TAG, "[" + _id + "]" + "_devObj._MTU_Size=" + _devObj._MTU_Size);
        }
        return _devObj;
    }

    /**
     * Asks the system BluetoothManager rather than checking _bluetoothGatt, so the result can
     * differ from isConnected. Any other state value or an exception gives "unknown".
     */
    public String getConnectionState(Context context) {
        try {
            final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            int conn = manager.getConnectionState(_bd, BluetoothProfile.GATT);
            if (conn == BluetoothProfile.STATE_CONNECTED) {
                return "CONNECTED";
            } else if (conn == BluetoothProfile.STATE_CONNECTING) {
                return "CONNECTING";
            } else if (conn == BluetoothProfile.STATE_DISCONNECTED) {
                return "DISCONNECTED";
            } else if (conn == BluetoothProfile.STATE_DISCONNECTING) {
                return "DISCONNECTING";
            } else {
                return "unknown";
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            return "unknown";
        }
    }

    public void disconnect() {
        try {
            Log.i(TAG, "[" + _id + "]" + "_bluetoothGatt_disconnect1");
            // Notifications are switched off locally before closing, and _notifyback is cleared so
            // a second call skips this step.
            if (_notifyback != null && _bluetoothGatt != null) {
                _bluetoothGatt.setCharacteristicNotification(_notifyback, false);
                _notifyback = null;
            }
            if (_bluetoothGatt != null) {
                _bluetoothGatt.disconnect();
                // After close, _bluetoothGatt is null, so later write calls throw "disconnected"
                // and isConnected returns false.
                _bluetoothGatt.close();
                _bluetoothGatt = null;
                Log.i(TAG, "[" + _id + "]" + "_bluetoothGatt_disconnect2");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public boolean write(final byte[] buffer, final String log, final int clientIndex) throws Exception {
        // At most three attempts, 5 ms then 10 ms apart. Each attempt waits up to 2000 ms for its
        // callback, so three refused writes take about 6015 ms before the exception.
        if (_bluetoothGatt == null) {
            throw new Exception("disconnected");
        }
        if (_writeto == null) {
            throw new Exception("no Characteristics to write");
        }
        if (writeImp(buffer, log, clientIndex)) {
            return true;
        }
        Thread.sleep(5);
        if (writeImp(buffer, log, clientIndex)) {
            return true;
        }
        Thread.sleep(10);
        if (writeImp(buffer, log, clientIndex)) {
            return true;
        } else {
            throw new Exception("[writeCharacteristic fail try again]" + log);
        }
    }

    private boolean writeImp(final byte[] buffer, final String log, final int clientIndex) throws Exception {
        _waitWriteCH.IS_OK = false;
        _writeto.setValue(buffer);
        // ok only says whether Android queued the write, not whether the remote side got it; the
        // callback wait below does not change the return value.
        boolean ok = _bluetoothGatt.writeCharacteristic(_writeto);
        Log.i(TAG, "[" + clientIndex + "][TX]" + (ok ? "" : "[fail]") + Utils.toHexString(buffer, -1) + "[" + log + "]");
        // The wait also runs when ok is false, and ends on a successful onCharacteristicWrite or
        // after 2000 ms.
        if (!_waitWriteCH.IS_OK) {
            synchronized (_waitWriteCH) {
                _waitWriteCH.wait(2000);
            }
        }
        return ok;
    }


    /**
     * Serves both as the monitor for wait and notify and as the result holder. START_TIME matters
     * only for _waitConnState, where step1_connect sets it before each attempt.
     */
    public static class WaitObject {
        public boolean IS_OK = false;
        public long START_TIME = System.currentTimeMillis();
    }
}
