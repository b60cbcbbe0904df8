/*
 * Keeps one shared Bluetooth link to a device, over classic serial (SPP) or BLE, and runs firmware
 * updates over it. connecting() first tears down any earlier link, builds the OTA device object
 * for the chosen transport, wraps it in a DevObjHA and tells the registered listener. For BLE,
 * connectionSecondary() calls open2ndadv on the primary connection, then scans for a second device
 * whose address sits at a fixed offset from the primary's, and stores it as _devHA2. switchRole()
 * swaps primary and secondary. Link events arrive through IConnectionListener, and close()
 * disconnects both links and clears the connection state.
 */
package com.jalbetix.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import com.jalbetix.connection.ble.BLEConnection;
import com.jalbetix.connection.ha.DevObjHA;
import com.jalbetix.connection.spp.DevObjSPP;
import com.jalbetix.connection.spp.IConnectionListener;
import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.ble.BLESynUpdate;
import com.jalbetix.ota.ble.DeviceObjBLE;
import com.jalbetix.ota.spp.SPPSynUpdate;
import com.jalbetix.ota.util.Utils;

import java.util.List;

public class CommonDev implements IConnectionListener {
	static String TAG = "JALBETIX_RD";
	
	/**
	 * Created eagerly; with the private constructor, getCommonDev always returns this one
	 * instance.
	 */
	private static final CommonDev _commonDevObj = new CommonDev();
	
	
	BluetoothAdapter _adapter;
	private  boolean _isSPP;
	/**
	 * Outside listener set by setISPPConnect and told about connects and disconnects; while null,
	 * nobody is told.
	 */
	private  IConnectionListener _sppc = null;
	private BLEConnection _bleConnection;
	/**
	 * Written by the scan callback and polled by connectionSecondary's wait loop, so volatile
	 * makes the write visible to the loop.
	 */
	private volatile BLEConnection _bleConnection2;
	public DevObjHA geDev(){ return _devHA; }
	private DevObjHA _devHA;
	/**
	 * Secondary device wrapper, filled by connectionSecondary and swapped with _devHA by
	 * switchRole.
	 */
	private DevObjHA _devHA2;
	private DevObjOTA _devOTA;
	Context _context;
	private BluetoothDevice _bd;
	
	private CommonDev() {}
	
	public void setISPPConnect(IConnectionListener sppc) {
		_sppc = sppc;
	}
	
	public static CommonDev getCommonDev() {
		return _commonDevObj;
	}
	
	
	BLESynUpdate _BLESynUpdate;
	SPPSynUpdate _SPPSynUpdate;
	
	/**
	 * SPP reads the loaded count from the current OTA device. BLE reads the running BLESynUpdate,
	 * which doBLESynUpdate clears once update returns, so progress reads 0 before and after a BLE
	 * update.
	 */
	public int getProgressBytes() {
		DevObjOTA ota = _devOTA;
		if (_isSPP) return ota == null ? 0 : ota.LoadedCount();
		
		if (_BLESynUpdate == null) return 0;
		
		return _BLESynUpdate.getProgressBytes();
	}
	
	/**
	 * Needs a prior connecting(); the pre-send count is reset to 0 before the update is built from
	 * the image's left and right parts on the current OTA device.
	 */
	public void doSPPSynUpdate(AWImage img) throws Exception {
		CommonDev comdev = CommonDev.getCommonDev();
		comdev.geDev().getOTADev().setPreSendCount(0);
		_SPPSynUpdate = new SPPSynUpdate(img._rif_left, img._rif_right, comdev.geDev().getOTADev());
		_SPPSynUpdate.update();
		
	}
	
	/**
	 * The update object is referenced only while update runs, so getProgressBytes called from
	 * another thread can report progress during it.
	 */
	public void doBLESynUpdate(AWImage img, DeviceObjBLE ob_rif_left, DeviceObjBLE ob_rif_right) throws Exception {
		_BLESynUpdate = new BLESynUpdate(img._rif_left, img._rif_right, ob_rif_left, ob_rif_right);
		_BLESynUpdate.update(true, 0);
		_BLESynUpdate = null;
	}
	
	
	
	/**
	 * Synchronized so overlapping calls cannot interleave close and setup. Failures while building
	 * the link propagate, but a failing listener is only logged.
	 */
	synchronized public void connecting(Context context, boolean isSPP, BluetoothDevice bd) throws Exception {
		close();
		Log.d(TAG, "connecting, isSPP="+isSPP+","+bd.getAddress());
		_context = context;
		_isSPP = isSPP;
		_bd = bd;
		if (isSPP) {
			_devOTA = new DevObjSPP(bd, this, true);
		} else {
			// The primary BLE connection passes this as listener and 0; the secondary one in the
			// scan callback passes null and 1.
			_bleConnection = new BLEConnection(context, this, bd, 0);
			_devOTA = _bleConnection.getDeviceObj();
		}
		_devHA = new DevObjHA(_devOTA, bd);
		Log.d(TAG, "connected, isSPP="+isSPP+","+bd.getAddress());
		try {
			if (_sppc!=null) _sppc.connected();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Does nothing without a secondary. _devOTA follows the new primary, so battery and progress
	 * calls go to it; _bleConnection and _bleConnection2 are left as they are.
	 */
	public void switchRole() {
		if (_devHA2==null) return;
		DevObjHA tmp = _devHA;
		_devHA = _devHA2;
		_devHA2 = tmp;
		_devOTA = _devHA.getOTADev();
	}
	
	
	public boolean isSPP() {
		return _isSPP;
	}
	/**
	 * Any failure, including no connection (null _devOTA), is logged and reported as -1.
	 */
	public int GET_DEVICE_BATTERY_LEVEL_mv() throws Exception {
		try {
			return _devOTA.send_OTA_CMD_GET_BATTERY();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(),e);
			return -1;
		}
	}
	
	/**
	 * Returns the cached secondary if any, and null when there is no BLE primary. The adapter is
	 * fetched once and cached.
	 */
	public DevObjHA connectionSecondary() throws Exception {
		if (_devHA2!=null) return _devHA2;
		if (_bleConnection==null) return null;
		
		
		_bleConnection.open2ndadv();
		if (_adapter==null) {
			BluetoothManager bluetoothManager = (BluetoothManager) _context.getSystemService(Context.BLUETOOTH_SERVICE);
			_adapter = bluetoothManager.getAdapter();
			if (_adapter == null) throw new Exception("Bluetooth Adapter not found");
		}
		if (!_adapter.isEnabled()) {
			throw new Exception("Bluetooth Adapter not enabled");
		}
		
		try {
			// Polls every 200 ms for the scan callback to set _bleConnection2; after 30000 ms it
			// throws, and the finally stops the scan on success and timeout alike.
			_adapter.getBluetoothLeScanner().startScan(_LeScanCallback);
			long stime = System.currentTimeMillis();
			
			while (true) {
				if (_bleConnection2!=null) {
					_devHA2 = new DevObjHA(_bleConnection2.getDeviceObj(), _bleConnection2.getBluetoothDevice(), false) ;
					return _devHA2; 
				}
				Thread.sleep(200);
				
				if ((System.currentTimeMillis()-stime)>30000) 
					throw new Exception("connection_secondary_timeout");
				
			}
		}finally {
			stopScanLeDevice();
		}
	}
	
	
	public void stopScanLeDevice() {
		try {
			if (_adapter!=null) {
				_adapter.getBluetoothLeScanner().stopScan(_LeScanCallback);
				Log.i(TAG, "stopScan");
			}
		}catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	
	
	/**
	 * Ignores results once a secondary connection exists; addresses are compared as numbers.
	 */
	private final ScanCallback _LeScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult sr) {
			try {
				Log.d(TAG, "onScanResult=" + sr.getDevice().getAddress()+",getRssi="+sr.getRssi());
				Log.d(TAG, "\tgetDeviceName()="+sr.getScanRecord().getDeviceName());
				if (_bleConnection2!=null) return;
				
				// Absolute difference of both addresses as converted by Utils.convertAddrToLong.
				long delta = Math.abs(Utils.convertAddrToLong(sr.getDevice().getAddress()) -
						Utils.convertAddrToLong(_bleConnection.getBluetoothDevice().getAddress()));
				Log.d(TAG, "delta="+"0x"+Long.toHexString(delta));
				// the secondary device's address differs from the primary's by exactly 0x1000000
				if (delta!=16777216L) return;
				
				_bleConnection2 = new BLEConnection(_context, null, sr.getDevice(), 1);
				// Scanning stops right after a match; connectionSecondary's finally stops it
				// again, and stopScanLeDevice logs any error instead of throwing.
				stopScanLeDevice();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(),e);
			}
		}
		public void onBatchScanResults(List<ScanResult> sr) {
			Log.d(TAG, "onBatchScanResults="+sr.size());
		}
		// Only logs, so connectionSecondary keeps waiting until its timeout.
		public void onScanFailed(int errorCode) {
			Log.d(TAG, "onScanFailed="+errorCode);
			try {
				if (errorCode==ScanCallback.SCAN_FAILED_INTERNAL_ERROR) {
					Log.e(TAG, "SCAN_FAILED_INTERNAL_ERROR");
				} else if (errorCode==ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
					Log.e(TAG, "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED" );
				} else if (errorCode==ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED) {
					Log.e(TAG, "SCAN_FAILED_FEATURE_UNSUPPORTED");
				} 
				
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(),e);
			}
		}
	};
	
	public BluetoothDevice getBluetoothDevice() {
		return _bd;
	}
	
	/**
	 * SPP asks the OTA device's socket state, BLE asks the primary connection; no OTA device means
	 * false.
	 */
	public boolean isConnected() {
		if (_devOTA==null) return false;
		if (_isSPP) {
			return ((DevObjSPP)_devOTA).isScoket();
		} else {
			if (_bleConnection!=null)
				return _bleConnection.isConnected();
		}
		return false;
	}
	
	/**
	 * The SPP close has its own catch so BLE disconnects and the field reset still run. _context,
	 * _isSPP, _adapter and _sppc are kept.
	 */
	public void close() {
		try {
			Log.d(TAG, "CommonDev.closing");
			
			try {
				if (_devOTA!=null){
					if (_devOTA instanceof DevObjSPP) {
						((DevObjSPP)_devOTA).close();
						Log.d(TAG, "CommonDev.DevObjSPP.close");
					}
				}
			} catch (Exception e) {Log.e(TAG, e.getMessage(),e);}
			
			if (_bleConnection!=null)  {
				_bleConnection.disconnect();
				Log.d(TAG, "CommonDev._bleConnection.disconnect");
			}
			if (_bleConnection2!=null)  {
				_bleConnection2.disconnect();
				Log.d(TAG, "CommonDev._bleConnection2.disconnect");
			}
			
			_bd = null;
			_devOTA = null;
			_bleConnection = null;
			_bleConnection2 = null;
			_devHA = null;
			_devHA2 = null;
			
			Log.d(TAG, "CommonDev.closed");
			
		} catch (Exception e) {
			Log.e(TAG,e.getMessage(), e);
		}
	}
	
	/**
	 * Ignored: connecting() tells _sppc itself once setup finishes.
	 */
	@Override
	public void connected() {
		Log.e(TAG, "CommonDev.connected() but do nothing");
	}
	
	@Override
	public void disConnected() {
		try {
			if (_sppc!=null) {
				_sppc.disConnected();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		try {
			if (_devHA!=null){
				INotifyListener nl = _devHA.getINotifyListener();
				if (nl!=null) nl.disConnected();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
}
