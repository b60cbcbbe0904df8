// Stand-in for FastBle's com.clj.fastble.BleManager (called members only).
// There is no radio here: scans, connections, reads, writes and notifications are answered by the
// HX hearing-aid stand-ins in com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn, and every callback is delivered on the
// main looper, as FastBle does.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tellerex.skyworthsound.standin.aid.HxHearingAidStandIn;

/**
 * All calls here ignore uuidService and match only the characteristic uuid, lower-cased, so a
 * wrong service uuid never fails here; FastBle looks the characteristic up inside that service and
 * reports a failure when it is missing. Here, notify succeeds for any characteristic uuid on a
 * connected device.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    /** Delay between a request and the stand-in's answer, in ms. */
    private static final long ANSWER_DELAY = 20;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Application mContext;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();

    private BleScanCallback mScanCallback;
    private final List<BleDevice> mScanResults = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Runnable mScanFinish;

    private static class Connection {
        BleDevice device;
        BluetoothGatt gatt;
        BleGattCallback callback;
        HxHearingAidStandIn aid;
    }

    // Written from app threads and the main thread alike.
    private final Map<String, Connection> mConnections = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback> mNotifies = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        mContext = app;
    }

    public Context getContext() {
        return mContext;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        if (mScanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        mScanCallback = callback;
        mScanResults.clear();
        callback.onScanStarted(true);
        for (final HxHearingAidStandIn aid : HxHearingAidStandIn.aids()) {
            if (!aid.isAdvertising() || !mScanRule.matches(aid.getName())) {
                continue;
            }
            final BleDevice device = new BleDevice(remoteDevice(aid.getMac()), aid.getName(), aid.getRssi(), aid.scanRecord());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mScanCallback == callback) {
                        mScanResults.add(device);
                        callback.onScanning(device);
                    }
                }
            }, ANSWER_DELAY);
        }
        long duration = HxHearingAidStandIn.scanMillis >= 0 ? HxHearingAidStandIn.scanMillis : mScanRule.getScanTimeOut();
        mScanFinish = new Runnable() {
            @Override
            public void run() {
                finishScan();
            }
        };
        mHandler.postDelayed(mScanFinish, Math.max(duration, ANSWER_DELAY * 2));
    }

    private void finishScan() {
        BleScanCallback callback = mScanCallback;
        if (callback == null) {
            return;
        }
        mHandler.removeCallbacks(mScanFinish);
        mScanCallback = null;
        callback.onScanFinished(new ArrayList<>(mScanResults));
    }

    public void cancelScan() {
        if (mScanCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishScan();
                }
            });
        }
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(new BleDevice(remoteDevice(mac), nameOf(mac), 0, null), callback);
    }

    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        callback.onStartConnect();
        final String mac = key(bleDevice);
        final HxHearingAidStandIn aid = HxHearingAidStandIn.find(mac);
        if (aid == null || !aid.isAdvertising()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(bleDevice, new BleException(102, "Gatt Exception Occurred! "));
                }
            }, ANSWER_DELAY);
            return null;
        }
        final Connection connection = new Connection();
        connection.device = bleDevice;
        connection.callback = callback;
        connection.aid = aid;
        connection.gatt = openGatt(bleDevice.getDevice());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConnections.put(mac, connection);
                aid.setConnected(true);
                callback.onConnectSuccess(bleDevice, connection.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        }, ANSWER_DELAY);
        return connection.gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && mConnections.containsKey(key(bleDevice));
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : mConnections.remove(key(bleDevice));
        if (connection != null) {
            drop(connection, true);
        }
    }

    public void disconnectAllDevice() {
        List<Connection> all = new ArrayList<>(mConnections.values());
        mConnections.clear();
        for (Connection connection : all) {
            drop(connection, true);
        }
    }

    /** Called by a stand-in aid that goes away by itself (reboot, switched off). */
    public void onAidLost(String mac) {
        Connection connection = mConnections.remove(mac.toUpperCase(Locale.ROOT));
        if (connection != null) {
            drop(connection, false);
        }
    }

    private void drop(final Connection connection, final boolean active) {
        connection.aid.setConnected(false);
        String prefix = key(connection.device) + "|";
        for (String k : new ArrayList<>(mNotifies.keySet())) {
            if (k.startsWith(prefix)) {
                mNotifies.remove(k);
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection.callback.onDisConnected(active, connection.device, connection.gatt, 0);
            }
        });
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (!isConnected(bleDevice)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifyFailure(new BleException(100, "This device not connect!"));
                }
            });
            return;
        }
        mNotifies.put(key(bleDevice) + "|" + uuidNotify.toLowerCase(Locale.ROOT), callback);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onNotifySuccess();
            }
        }, ANSWER_DELAY);
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        if (bleDevice == null) {
            return false;
        }
        return mNotifies.remove(key(bleDevice) + "|" + uuidNotify.toLowerCase(Locale.ROOT)) != null;
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, final String uuidWrite, final byte[] data, boolean split,
                      final BleWriteCallback callback) {
        final Connection connection = bleDevice == null ? null : mConnections.get(key(bleDevice));
        if (connection == null) {
            if (callback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWriteFailure(new BleException(100, "This device not connect!"));
                    }
                });
            }
            return;
        }
        final String mac = key(bleDevice);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Reports a single packet, 1 of 1, holding all of data even when split is true
                    // and data is long; FastBle splits such data into packets, 20 bytes by
                    // default, and calls onWriteSuccess once per packet with its position and the
                    // total.
                    callback.onWriteSuccess(1, 1, data);
                }
                List<HxHearingAidStandIn.Answer> answers = connection.aid.onWrite(uuidWrite.toLowerCase(Locale.ROOT), data);
                long delay = ANSWER_DELAY;
                for (final HxHearingAidStandIn.Answer answer : answers) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleNotifyCallback notify = mNotifies.get(mac + "|" + answer.characteristic);
                            if (notify != null) {
                                notify.onCharacteristicChanged(answer.data);
                            }
                        }
                    }, delay);
                    delay += 5;
                }
            }
        });
    }

    public void read(BleDevice bleDevice, String uuidService, final String uuidRead, final BleReadCallback callback) {
        final Connection connection = bleDevice == null ? null : mConnections.get(key(bleDevice));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] value = connection == null ? null : connection.aid.onRead(uuidRead.toLowerCase(Locale.ROOT));
                if (value == null) {
                    callback.onReadFailure(new BleException(100, connection == null ? "This device not connect!" : "read failure"));
                } else {
                    callback.onReadSuccess(value);
                }
            }
        }, ANSWER_DELAY);
    }

    public void setMtu(BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        final boolean connected = isConnected(bleDevice);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    // A request above 512 is cut down to 512 and still succeeds here, whereas
                    // FastBle rejects it through onSetMTUFailure without asking the device.
                    callback.onMtuChanged(Math.min(mtu, 512));
                } else {
                    callback.onSetMTUFailure(new BleException(100, "This device not connect!"));
                }
            }
        }, ANSWER_DELAY);
    }

    private static String key(BleDevice bleDevice) {
        String mac = bleDevice.getMac();
        return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
    }

    private static String nameOf(String mac) {
        HxHearingAidStandIn aid = HxHearingAidStandIn.find(mac);
        return aid == null ? null : aid.getName();
    }

    private static BluetoothDevice remoteDevice(String mac) {
        try {
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac.toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private BluetoothGatt openGatt(BluetoothDevice device) {
        Context context = mContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        if (device == null || context == null) {
            return null;
        }
        try {
            return device.connectGatt(context, false, new BluetoothGattCallback() {
            });
        } catch (RuntimeException e) {
            return null;
        }
    }
}
