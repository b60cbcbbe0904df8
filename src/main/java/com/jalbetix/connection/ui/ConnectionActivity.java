/*
 * Runs the device chooser screen: two radio buttons switch between a list of bonded devices and a
 * live BLE scan, and tapping a row connects to that device. The starting mode comes from the
 * 'is_spp' intent extra, and checking the matching radio button in onCreate fills the list through
 * onCheckedChanged. A selection disables the controls and connects through CommonDev on a worker
 * thread. The outcome is posted back to the UI thread: success stops the scan and finishes with
 * RESULT_OK, while failure shows a dialog and re-enables the controls.
 */
package com.jalbetix.connection.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbetix.awlib.R;
import com.jalbetix.awlib.databinding.ActivityConnectionBinding;
import com.jalbetix.connection.BtUtils;
import com.jalbetix.connection.CommonDev;
import com.jalbetix.connection.DeviceInfo;
import com.jalbetix.connection.IDeviceSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists BLE and SPP devices and lets the user select the device to connect to.
 */
public class ConnectionActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, IDeviceSelectedListener{
    String TAG="AW_HA---ConnectionActivity";
    BluetoothAdapter _bluetoothAdapter;
    ActivityConnectionBinding _binding;
    BlueDeviceAdapter _adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);



        Log.d(TAG, "ConnectionActivity.onCreate");
        try {
            _binding = ActivityConnectionBinding.inflate(getLayoutInflater());
            // From here the view hierarchy is the binding's root, so the findViewById below finds
            // the list inside it.
            setContentView(_binding.getRoot());

            setSupportActionBar(_binding.toolbar);
            _binding.radioButtonBle.setOnCheckedChangeListener(this);
            _binding.radioButtonSpp.setOnCheckedChangeListener(this);
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            _bluetoothAdapter = bluetoothManager.getAdapter();
            // Only a dialog is shown; setup continues, and a later scan start throws on the
            // disabled adapter.
            if (!_bluetoothAdapter.isEnabled()) {
                UIUtils.showDialog(this, R.string.error, "BluetoothAdapter not enabled");
            }

            RecyclerView recyclerView = this.findViewById(R.id.recycler_view_bt_device);
            List<DeviceInfo> showDevices = new ArrayList<>();
            this._adapter = new BlueDeviceAdapter(recyclerView, showDevices);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(_adapter);
            this._adapter._listener = this;
            // No extras at all means SPP; extras without the key make getBoolean return false,
            // which means BLE.
            boolean is_spp=true;
            Bundle bundle=getIntent().getExtras();
            if(bundle!=null){
                is_spp=bundle.getBoolean("is_spp");
            }
            Log.d(TAG,"is_spp="+is_spp);
            // setChecked fires onCheckedChanged, which fills the list, so the adapter and its
            // listener must be in place before this.
            if(is_spp==true){
                _binding.radioButtonSpp.setChecked(true);
            }else{
                _binding.radioButtonBle.setChecked(true);
            }
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        Log.d(TAG, "ConnectionActivity.onDestroy");
        try{
            // Ends any running scan, whose callback writes into this activity's adapter.
            stopBLEScan();
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(),ex);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton combo, boolean selected) {
        // Checking one radio button unchecks the other and both fire; only the newly checked one
        // is acted on.
        if(selected==false){
            return ;
        }
        try {
            if (combo.getId() == _binding.radioButtonSpp.getId()) {
                Log.d(TAG, "ConnectionActivity.onCheckedChanged_SPP");

                // The scan is stopped first so BLE results are not added into the bonded list.
                stopBLEScan();

                List<DeviceInfo> bindedDeviceList = BtUtils.getBoundDevice(_bluetoothAdapter);
                _adapter.setDevices(bindedDeviceList);

            } else if (combo.getId() == _binding.radioButtonBle.getId()) {
                Log.d(TAG, "ConnectionActivity.onCheckedChanged_BLE");

                // startBLEScan throws when location or Bluetooth is off; the catch below only logs
                // it, leaving the list empty.
                _adapter.clearDevice();
                startBLEScan();

            }
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
    boolean _isScanning =false;
    ScanCallback _scanCallback;

    void stopBLEScan(){
        try {
            // Cleared before stopping so results already queued are dropped by the callback's
            // first check.
            _isScanning =false;

            // With no callback there is no scan to stop. If the adapter is off, the throw is
            // logged and _scanCallback stays set.
            if (_scanCallback != null) {
                BluetoothAdapter adapter=_bluetoothAdapter;

                if (adapter == null) {
                    throw new Exception("Bluetooth Adapter not found");
                }
                if (adapter.isEnabled() == false) {
                    throw new Exception("Bluetooth Adapter not enabled");
                }

                BluetoothLeScanner bleScanner = adapter.getBluetoothLeScanner();
                // stopScan needs the same callback instance given to startScan, which is why it is
                // kept in a field.
                bleScanner.stopScan(_scanCallback);
                _scanCallback = null;

                Log.d(TAG, "ConnectionActivity.stopScan...");
            }
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }

    }
    void startBLEScan()throws Exception{
        if(BtUtils.is_gps_enabled(this)==false){
            throw new Exception("LOCATION_SERVICE not enable");
        }
        BluetoothAdapter adapter=this._bluetoothAdapter;
        if (adapter == null) {
            throw new Exception("Bluetooth Adapter not found");
        }
        if (adapter.isEnabled() == false) {
            throw new Exception("Bluetooth Adapter not enabled");
        }
        _scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                try {

                    if(_isScanning ==false){
                        return ;
                    }
                    // Results weaker than -70 dBm are dropped: -75 is skipped, -65 is kept.
                    if(result.getRssi()<-70){
                        return ;
                    }
                    if(result.getScanRecord()==null){
                        return ;
                    }
                    String deviceName=result.getScanRecord().getDeviceName();

                    Log.d(TAG,"onScanResult="+result.getDevice().getAddress()+",getRssi="+result.getRssi());
                    Log.d(TAG,"\tgetDeviceName()="+deviceName);
                    // Devices that advertise no name are not listed.
                    if(deviceName==null){
                        return ;
                    }


                    BluetoothDevice bd=result.getDevice();
                    int bo= bd.getBluetoothClass().getMajorDeviceClass();
                    int d= bd.getBluetoothClass().getDeviceClass();
                    String strMajor=BtUtils.getBluetoothClassMajor(bo)+","+BtUtils.getBluetoothClassMinor(d);
                    Log.d(TAG,"\tgetBluetoothClass()="+strMajor);

                    {
                        // addDevice merges by address, so each advertisement of a device refreshes
                        // its single row.
                        DeviceInfo deviceInfo = new DeviceInfo(result.getDevice(), result);
                        _adapter.addDevice(deviceInfo);
                    }

                    result.getScanRecord().getManufacturerSpecificData(2019);
                    result.getScanRecord().getManufacturerSpecificData(1628);

                }catch(Exception ex){
                    Log.e(TAG,ex.getMessage(),ex);
                }
            }
        };
        // Set before startScan so the first results pass the callback's flag check.
        _isScanning =true;
        System.currentTimeMillis();
        BluetoothLeScanner bleScanner=adapter.getBluetoothLeScanner();
        bleScanner.startScan(_scanCallback);

        Log.d(TAG, "startScan...");
    }

    @Override
    public void onDeviceSelected(DeviceInfo deviceInfo){
        try {
            // set_UI_enable(true) disables the radio buttons and list and stops accepting scan
            // results; false does the reverse.
            this.set_UI_enable(true);
            // The connect call runs on a new thread so the UI thread is not held while it works.
            Thread thr = new Thread(() -> connecting(deviceInfo));
            thr.start();
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            UIUtils.showDialog(this,R.string.error,ex.getMessage());
        }

    }

    void set_UI_enable(boolean enable){
        if(enable==true){
            this._isScanning =false;
            this._binding.radioButtonBle.setEnabled(false);
            this._binding.radioButtonSpp.setEnabled(false);
            this._binding.recyclerViewBtDevice.setEnabled(false);
        }else{
            this._isScanning =true;
            this._binding.radioButtonBle.setEnabled(true);
            this._binding.radioButtonSpp.setEnabled(true);
            this._binding.recyclerViewBtDevice.setEnabled(true);
        }
    }



    void connecting(DeviceInfo deviceInfo){
        try{
            // Entries from the BLE scan carry a ScanResult and connect as BLE (second argument
            // false); all others connect as SPP (true).
            if(deviceInfo.getScanResult()!=null){
                Log.d(TAG,"connect_BLE");
                CommonDev.getCommonDev().connecting(this,false, deviceInfo.getBluetoothDevice());
            }else{
                Log.d(TAG,"connect_SPP");
                CommonDev.getCommonDev().connecting(this,true, deviceInfo.getBluetoothDevice());
            }
            // Both outcomes are handled on the UI thread because they touch the adapter, dialogs
            // and activity state.
            this.runOnUiThread(()->connected(deviceInfo));
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            this.runOnUiThread(()->connectFail(deviceInfo,ex));
        }
    }
    void connectFail(DeviceInfo deviceInfo,Exception ex){
        // Clears the 'Connecting...' text and the adapter's busy flag so another row can be
        // tapped.
        _adapter.updateDeviceConnStatus(deviceInfo);
        StringBuilder sb=new StringBuilder();
        sb.append("Connect to ").append(deviceInfo.getBluetoothDevice().getAddress()).append(" fail ").append("\n\r");
        sb.append(ex.getMessage());
        UIUtils.showDialog(this, R.string.error,sb.toString());
        // Controls come back on and _isScanning is set again, so a still-running BLE scan resumes
        // adding rows.
        this.set_UI_enable(false);
    }

    void connected(DeviceInfo deviceInfo){
        Log.d(TAG,"ConnectionActivity.connected");
        _adapter.updateDeviceConnStatus(deviceInfo);
        // When no scan callback is registered, this does nothing.
        stopBLEScan();

        Log.d(TAG,"ConnectionActivity.finishActivity");
        Intent intent=new Intent();
        // The caller gets RESULT_OK with an empty intent.
        this.setResult(RESULT_OK,intent);
        this.finish();
    }

}
