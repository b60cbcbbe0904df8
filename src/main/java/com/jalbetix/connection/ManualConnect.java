/*
 * Connects the shared CommonDev to the device with a given address, doing all work inside the
 * blocking constructor. SPP picks the matching bonded device; BLE needs location enabled, scans,
 * and connects on the first matching advertisement, waiting up to 30 seconds. Nothing happens if
 * CommonDev is already connected or the activity is null.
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

public class ManualConnect
{
	static String TAG = "JALBETIX";
	BluetoothAdapter _bluetoothAdapter;

	ScanCallback _scanCallback;
	/**
	 * Both flags are set by the scan callback and read by the wait loop in startBLEScan, hence
	 * volatile.
	 */
	volatile boolean _isConnecting = false;
	volatile boolean _isScanning = false;

	/**
	 * Throws if the adapter is off and passes on SPP errors, but connectBLE only logs its
	 * failures, so BLE scan problems never reach the caller.
	 */
	public ManualConnect(Activity act, boolean isSPP, final String address) throws Exception
	{
		CommonDev commonDev = CommonDev.getCommonDev();
		if (commonDev.isConnected()) {
			Log.d(TAG, "already_connected");
			return;
		}
		if (act == null) return;

		BluetoothManager bluetoothManager = (BluetoothManager) act.getSystemService(Context.BLUETOOTH_SERVICE);
		_bluetoothAdapter = bluetoothManager.getAdapter();
		if (!_bluetoothAdapter.isEnabled()) {
			throw new Exception("BluetoothAdapter not enabled");
		}

		if (isSPP) {
			connectSPP(act, address);
		} else {
			connectBLE(act, address);
		}

	}

	void connectBLE(Activity act, final String address) throws Exception
	{
		if (act == null) return;

		try {
			if (!BtUtils.is_gps_enabled(act)) {
				throw new Exception("LOCATION_SERVICE not enable");
			}
			startBLEScan(act, address);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	void startBLEScan(final Activity act, final String address) throws Exception
	{
		if (act == null) return;

		_scanCallback = new ScanCallback()
		{
			@Override
			public void onScanResult(int callbackType, ScanResult sr)
			{
				try
				{
					if (!_isScanning) return;
					BluetoothDevice bluetoothDevice= sr.getDevice();
					if (bluetoothDevice==null) return;
					Log.d(TAG, "onScanResult=" + bluetoothDevice.getAddress() + ",getRssi=" + sr.getRssi());
					Log.d(TAG, "\tgetDeviceName()=" + bluetoothDevice.getName());

					// Exact string match, so the address must match the device's letter case.
					if (bluetoothDevice.getAddress().equals(address))
					{
						// Clearing _isScanning keeps a second matching result from starting
						// another connect. _isConnecting, set before it, keeps the wait loop running meanwhile.
						_isConnecting = true;
						_isScanning = false;
						try
						{
							CommonDev.getCommonDev().connecting(act, false, bluetoothDevice);
							stopBLEScan();
						} catch (Exception e)
						{
							// keep scanning so another advertisement can retry the connection
							_isScanning = true;
							Log.d(TAG, e.getMessage(), e);
						} finally
						{
							_isConnecting = false;
						}
					}

				} catch (Exception e)
				{
					Log.e(TAG, e.getMessage(), e);
				}
			}
		};

		// Set before startScan so the first callback is not dropped by its _isScanning check. If a
		// connect fails at 10 s, the callback sets _isScanning back and the loop waits on until 30
		// s.
		_isScanning = true;
		_isConnecting = false;
		long startX = System.currentTimeMillis();
		_bluetoothAdapter.getBluetoothLeScanner().startScan(_scanCallback);
		Log.d(TAG, "startScan...");
		try
		{
			// wait up to 30 seconds for the scan and connection to finish
			while ((_isScanning || _isConnecting) && (System.currentTimeMillis() - startX) / 1000L < 30L)
			{
				Thread.sleep(100);
			}
			Log.d(TAG, "end_wait,_isScanning=" + _isScanning + ",_isConnecting=" + _isConnecting);
		} catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		} finally
		{
			// Stops the scan even after a timeout or interrupt.
			stopBLEScan();
		}
	}

	/**
	 * Clearing _isScanning first makes pending callbacks return and ends the wait loop when no
	 * connect is running. After the first stop _scanCallback is null, so later calls return early.
	 */
	public void stopBLEScan()
	{
		try
		{
			_isScanning = false;
			if (_scanCallback == null) return;

			BluetoothAdapter bluetoothAdapter= _bluetoothAdapter;
			if (bluetoothAdapter== null) {
				throw new Exception("Bluetooth Adapter not found");
			}
			if (!bluetoothAdapter.isEnabled()) {
				throw new Exception("Bluetooth Adapter not enabled");
			}
			bluetoothAdapter.getBluetoothLeScanner().stopScan(_scanCallback);
			_scanCallback = null;
			Log.d(TAG,"stopScan...");
		} catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Uses the first bonded device with a matching address; without a match it returns with no
	 * connection and no error.
	 */
	void connectSPP(Activity act, final String address) throws Exception
	{
		if (act == null) return;

		for (DeviceInfo ii : BtUtils.getBoundDevice(_bluetoothAdapter))
		{
			BluetoothDevice bluetoothDevice = ii.getBluetoothDevice();
			if (bluetoothDevice == null) continue;
			if (bluetoothDevice.getAddress().equals(address))
			{
				CommonDev.getCommonDev().connecting(act, true, bluetoothDevice);
				break;
			}
		}
	}
}
