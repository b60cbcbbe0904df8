/*
 * Runs a background thread that keeps one configured Bluetooth address connected through the
 * shared CommonDev. The thread polls isConnected. On each disconnected poll, connectDev picks a
 * transport: connectSPP looks the address up among bonded audio devices, and connectBLE scans for
 * the address or its peer and connects from the scan callback. The listener's connected method is
 * called after each successful connect. stopChecking ends the loop and any scan. The caller, the
 * polling thread and the scan callback share the _isChecking and _isScanning flags.
 */
package com.jalbetix.connection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import com.jalbetix.connection.spp.IConnectionListener;
import com.jalbetix.ota.util.Utils;

import java.util.List;

public class AutoConnect implements java.lang.Runnable {
    static String TAG = "sample---" + "JALBETIX";

    //是否SPP连接
    boolean _is_spp;
    //用于查找的蓝牙地址
    String _bt_address;

    Activity _act;
    IConnectionListener _connectionListener;
    /**
     * Stays null when no address was given, because the constructor then starts no thread.
     */
    Thread _thread;
    private boolean _isChecking;

    public AutoConnect(Activity act, boolean is_spp, String bt_address, IConnectionListener connectionListener) {
        this._is_spp = is_spp;
        this._bt_address = bt_address;
        this._act = act;

        this._connectionListener = connectionListener;

        // With no address, _isChecking stays false and no thread exists, so stopChecking only has
        // a scan to stop, and none was started.
        if (bt_address == null || bt_address.length() == 0) {
            Log.i(TAG, "no_bt_address, no need to auto connect");
            return;
        }

        _isChecking = true;
        this._thread = new Thread(this);
        this._thread.start();
        Log.i(TAG, "AutoConnect.startCheckingAutoConnect");
    }

    public void stopChecking() {

        // The flag is cleared before the interrupt so the loop also ends if the interrupt arrives
        // while the thread is not sleeping. Interrupting a sleep ends run through
        // InterruptedException.
        _isChecking = false;

        if (_thread != null) {
            try {
                _thread.interrupt();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
        // stopBLEScan also clears _isScanning, so a scan callback that fires after this point
        // ignores its result.
        stopBLEScan();
        _thread = null;
        Log.d(TAG, "AutoConnect.stopCheckingAutoConnect");
    }

    /**
     * Counts calls to run and is used only to tag log lines.
     */
    int seq = 0;

    @Override
    public void run() {

        seq++;

        int sleep = 3000;
        // Number of consecutive polls that found no connection; any connected poll resets it to 0.
        int check_count = 0;
        try {
            CommonDev commonDev = CommonDev.getCommonDev();

            while (_isChecking) {

                boolean isConnected = commonDev.isConnected();
                if (isConnected) {
                    check_count = 0;
                } else {
                    check_count++;
                    Log.d(TAG, "check_BT_state" + "(" + seq + ")" + "=" + check_count);
                    connectDev();
                }
                // Example: the first disconnected poll makes check_count 1, so the next poll comes
                // after 1000 ms. Once a poll sees a connection, check_count returns to 0 and
                // polling slows to 3000 ms.
                if (check_count == 0) {
                    sleep = 3000;//已连接时降低检测频率
                } else {
                    sleep = 1000;
                }
                // In BLE mode, connectDev returns only after the 30-second scan window, so a
                // disconnected cycle there lasts about 31 seconds.
                Thread.sleep(sleep);
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "AutoConnect.run.InterruptedException");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } finally {
            Log.d(TAG, "AutoConnect.auto_connect_thread_stop");
        }
    }

    /**
     * The connection is checked again because it may have come up since run looked. A disabled
     * adapter just returns, and the next poll retries.
     */
    void connectDev() {
        try {
            CommonDev commonDev = CommonDev.getCommonDev();
            if (commonDev.isConnected()) {
                if (_connectionListener != null) _connectionListener.connected();
                return;
            }
            if (_bt_address == null) return;

            // The adapter is fetched once from the Activity and cached. startBLEScan, stopBLEScan
            // and connectSPP all assume it is set.
            if (_bluetoothAdapter == null) {
                BluetoothManager bluetoothManager = (BluetoothManager) _act.getSystemService(Context.BLUETOOTH_SERVICE);
                _bluetoothAdapter = bluetoothManager.getAdapter();
            }
            boolean isEnabled = _bluetoothAdapter.isEnabled();
            if (!isEnabled) {
                Log.e(TAG, "BluetoothAdapter not enabled");
                return;
            }
            if (_is_spp) {
                connectSPP();
            } else {
                connectBLE();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    void connectBLE() {
        try {
            // A BLE scan is attempted only when the GPS location provider is on. Otherwise the
            // exception is logged and no scan starts on this poll.
            boolean gps_enabled = BtUtils.is_gps_enabled(_act);
            if (!gps_enabled
            ) {
                throw new Exception("LOCATION_SERVICE not enable");
            }
            String target_addr = _bt_address;
            startBLEScan(target_addr);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    BluetoothAdapter _bluetoothAdapter;
    ScanCallback _scanCallback;

    void startBLEScan(String target_addr) throws Exception {

        // Results may arrive on another thread while the starting thread waits. _isScanning gates
        // them so that only one match at a time starts a connection.
        _scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                try {
                    if (!_isScanning) return;
                    BluetoothDevice device = result.getDevice();
                    if (device == null) return;
                    Log.d(TAG, "onScanResult=" + device.getAddress() + "," + "getRssi=" + result.getRssi());

                    Log.d(TAG, "\tgetDeviceName()=" + device.getName());
                    // A device matches if its address equals the target exactly, or if both
                    // addresses, as converted by Utils.convertAddrToLong, differ by exactly
                    // 0x1000000 in either direction.
                    long l_target_addr = Utils.convertAddrToLong(target_addr);
                    long l_addr = Utils.convertAddrToLong(result.getDevice().getAddress());
                    long delta = Math.abs(l_addr - l_target_addr);
                    Log.d(TAG, "\tdelta=0x" + Long.toHexString(delta));
                    //对端设备的地址与目标地址相差0x1000000
                    boolean is_target_device = device.getAddress().equals(target_addr);
                    boolean is_peer_device = (delta == 0x1000000);

                    Log.d(TAG, "\tis_target_device=" + is_target_device);
                    Log.d(TAG, "\tis_peer_device=" + is_peer_device);

                    if (is_target_device || is_peer_device) {
                        // Cleared before connecting so results that arrive during the connect are
                        // ignored.
                        _isScanning = false;
                        try {
                            CommonDev commonDev = CommonDev.getCommonDev();
                            //自动连接,必须是连接上才停止
                            commonDev.connecting(_act, false, device);
                            // The scan is stopped and the listener told only after connecting
                            // returns without an exception.
                            stopBLEScan();
                            if (_connectionListener != null) _connectionListener.connected();
                        } catch (Exception ex) {
                            Log.d(TAG, ex.getMessage(), ex);
                            // A failed connect reopens the gate so a later result for the target
                            // or its peer can try again.
                            _isScanning = true;
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        };
        // Set before startScan so results delivered right away are not dropped.
        _isScanning = true;

        long scanPeroid = 30 * 1000;//扫描30秒

        long StartTime = System.currentTimeMillis();
        //启动蓝牙扫描

        _bluetoothAdapter.getBluetoothLeScanner().
                startScan(_scanCallback);
        Log.d(TAG, "startScan...");

        // Spins on the clock for the full 30 seconds, holding the calling thread even after the
        // callback has already connected and stopped the scan.
        while ((System.currentTimeMillis() - StartTime) < scanPeroid) {

        }

        // If the callback already stopped the scan, _scanCallback is null and this call only
        // clears the flag.
        stopBLEScan();
    }

    boolean _isScanning = false;

    void stopBLEScan() {
        try {
            _isScanning = false;
            // After the first stop the callback is null, so a repeated call just clears the flag
            // and returns.
            if (_scanCallback == null) return;
            _bluetoothAdapter.getBluetoothLeScanner().
                    stopScan(_scanCallback);
            _scanCallback = null;
            Log.d(TAG, "stopScan...");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }


    /**
     * Searches only bonded devices that getBoundDevice classes as headsets or headphones, and
     * requires an exact address match. The first match is connected and the loop stops. If
     * connecting throws, the exception is logged and the listener is not called.
     */
    void connectSPP() {
        try {
            List<DeviceInfo> list = BtUtils.getBoundDevice(_bluetoothAdapter);

            for (DeviceInfo di : list) {

                BluetoothDevice device = di.getBluetoothDevice();
                if (device == null) continue;

                String addr = device.getAddress();

                if (addr.equals(_bt_address)) {

                    CommonDev commonDev = CommonDev.getCommonDev();
                    commonDev.connecting(_act, true, device);
                    if (_connectionListener != null) _connectionListener.connected();
                    break;
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
