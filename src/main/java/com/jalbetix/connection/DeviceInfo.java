/*
 * Holds a discovered or bonded Bluetooth device, its optional scan result and display fields,
 * sortable by signal strength.
 */
package com.jalbetix.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.io.Serializable;

public class DeviceInfo implements Serializable,Comparable<DeviceInfo> {
	public String _conn_status = " ";
	public BluetoothDevice _bd;
	public ScanResult _sr;
	
	public int rssi;//signal strength
	public String deviceType;
	public String name;
	public String address;
	
	public DeviceInfo(BluetoothDevice bd, ScanResult sr) {
		_bd = bd;
		_sr = sr;
	}
	public DeviceInfo(BluetoothDevice bd) {
		_bd = bd;
	}
	
	public BluetoothDevice getBluetoothDevice() {
		return _bd;
	}
	public ScanResult getScanResult() {
		return _sr;
	}


	/**
	 * Sorts strongest first: this at -40 and o at -70 give -70 - (-40) = -30, so this comes first.
	 */
	@Override
	public int compareTo(DeviceInfo o) {
		return o.rssi - rssi;
	}
}
