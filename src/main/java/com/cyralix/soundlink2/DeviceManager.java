/*
 * Acts as one shared entry point over at most two hearing devices, one slot for the Left port and
 * one for the Right. A caller gets the singleton through getInstance, registers devices with
 * AddDevice (which may also fill the opposite slot from the paired info), then connects by port.
 * Almost every other public method resolves the port to a Device through GetDevice and forwards to
 * that Device's Product (memory data, calibration, gain, execution status) or its WirelessControl
 * (volume, mute, versions, tones, noise estimate), returning the ResultInfo unchanged. The Context
 * and BluetoothAdapter are static and shared, while the two device slots are instance state. Only
 * the singleton creation is synchronized.
 */
package com.cyralix.soundlink2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.cyralix.soundlink.aul.enums.EnumConnectedType;
import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink.aul.infos.DeviceInfo;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.data.enums.EnumMemoryData;
import com.cyralix.soundlink2.data.info.ResultInfo;
import com.cyralix.soundlink2.product.Product;
import com.cyralix.soundlink2.wireless.WirelessControl;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static String TAG = DeviceManager.class.getSimpleName();

    public void Connect(EnumDevicePort port) {
        Log.e(TAG, "connect() Device Port = " + port.name());
        Connect(GetDevice(port));
    }

    public void Disconnect(EnumDevicePort port) {
        Log.e(TAG, "disconnect() Device Port = " + port.name());
        Disconnect(GetDevice(port));
    }

    /**
     * Needs a Device with non-null deviceInfo and a non-empty address. The adapter is looked up
     * lazily from mContext when it is still null, so getInstance must have run first to set
     * mContext.
     */
    private void Connect(Device device) {
        if (device == null || device.deviceInfo == null) {
            Log.e(TAG, "connect() device is null");
            return;
        }
        String address = device.GetAddress();
        if (address.isEmpty()) {
            Log.e(TAG, "connect() address is null");
            return;
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "connect() mBluetoothAdapter == null");
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        // Android's getRemoteDevice builds a BluetoothDevice from the address string and rejects a
        // malformed hardware address with IllegalArgumentException, which is not caught here.
        BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(address);
        device.connect(mContext, remoteDevice);
    }

    /**
     * Only checks for an empty slot. Whatever disconnect does with an unconnected Device is left
     * to Device.
     */
    private void Disconnect(Device device) {
        if (device == null) {
            Log.e(TAG, "disconnect() device is null");
            return;
        }
        device.disconnect();
    }

    /**
     * There is no check on the slot itself, so an empty slot throws NullPointerException here. The
     * callers' "product is null" checks therefore only fire for a registered Device whose product
     * field is null.
     */
    private Product GetProduct(EnumDevicePort port) {
        Device device = GetDevice(port);
        return device.product;
    }

    /**
     * Same rule as GetProduct: an empty slot throws here, before any caller's null check on the
     * returned WirelessControl.
     */
    private WirelessControl GetWirelessControl(EnumDevicePort port) {
        Device device = GetDevice(port);
        return device.wirelessControl;
    }

    /**
     * Overwritten on every getInstance call, so Connect uses the application context of whichever
     * context was passed most recently.
     */
    private static Context mContext;
    /**
     * Set once when the singleton is created. If it is still null, Connect fills it from mContext.
     */
    private static BluetoothAdapter mBluetoothAdapter;

    /**
     * Each slot holds at most one Device. AddDevice replaces a slot and RemoveDevice nulls it, and
     * neither call disconnects the Device it drops.
     */
    private Device deviceLeft, deviceRight;

    /**
     * Creates the instance and fetches the adapter only on the first call, inside the class lock.
     * Later calls just return the same object while refreshing mContext.
     */
    public static DeviceManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DeviceManager.class) {
                if (mInstance == null) {
                    // Initializes a Bluetooth adapter through BluetoothManager.
                    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    mBluetoothAdapter = bluetoothManager.getAdapter();
                    mInstance = new DeviceManager();
                }
            }
        }
        // Assigned outside the lock on every call, including the first, so the stored context
        // is always the application context of the latest argument.
        mContext = context.getApplicationContext();
        return mInstance;
    }

    private static volatile DeviceManager mInstance;

    /**
     * Replaces the slot named by deviceInfo.port. When the info also describes a paired partner,
     * the opposite slot is filled from GetDeviceInfoPaired as well. Example: Left info with a
     * non-empty addressPaired and rssiPaired of -60 fills both deviceLeft and deviceRight. The
     * same info with rssiPaired 0 fills only deviceLeft, and any earlier deviceRight stays as it
     * was.
     */
    public void AddDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            Log.e(TAG, "addDevice() BleDeviceWrapper is null");
            return;
        }
        DeviceInfo paired = null;
        String addressPaired = deviceInfo.addressPaired;
        // Both a non-empty paired address and a nonzero paired RSSI are required; zero RSSI is
        // treated as no partner.
        if (addressPaired != null
                && !addressPaired.isEmpty()
                && deviceInfo.rssiPaired != 0) {
            Log.e(TAG, "addDevice() Add Paired!");
            paired = deviceInfo.GetDeviceInfoPaired();
        }

        if (deviceInfo.port == EnumDevicePort.Left) {
            this.deviceLeft = new Device(deviceInfo);
            if (paired != null) {
                this.deviceRight = new Device(paired);
            }
        } else if (deviceInfo.port == EnumDevicePort.Right) {
            this.deviceRight = new Device(deviceInfo);
            if (paired != null) {
                this.deviceLeft = new Device(paired);
            }
        } else {
            // A port of Both or None stores nothing, and any paired info built above is dropped.
            Log.e(TAG, "addDevice() port is not left or right");
        }
    }

    /**
     * Like every WirelessControl pass-through below, an empty slot or a port other than Left or
     * Right throws before the command is forwarded.
     */
    public ResultInfo DisableKey(EnumDevicePort port, boolean keyLock) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.DisableKey(keyLock);
    }

    public ResultInfo DisconnectBle(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.DisconnectBle();
    }

    public ResultInfo EnableNoiseEstimate(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.EnableNoiseEstimate();
    }

    public ResultInfo FeedbackPathMeasurement(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.FeedbackPathMeasurement();
    }

    public ResultInfo GetActivityMemoryData(EnumDevicePort port, EnumMemoryData target) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetActivityMemoryData(target);
    }

    /**
     * Reads ten items one after another in a fixed order, so the list index maps to the item: 0
     * Module_Switch, 1 LLG, 2 MLG, 3 HLG, 4 LTH, 5 MTH, 6 HTH, 7 ANR, 8 MPO, 9 EQ. If any read
     * throws, the partly filled list is discarded.
     */
    public ArrayList<ResultInfo> GetActivityMemoryDataAll(EnumDevicePort port) {
        LogUtil.e(TAG, "GetActivityMemoryDataAll: ======");

        ArrayList<ResultInfo> arrayListResultInfo = new ArrayList<>();

        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.Module_Switch));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.LLG));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.MLG));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.HLG));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.LTH));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.MTH));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.HTH));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.ANR));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.MPO));
        arrayListResultInfo.add(GetActivityMemoryData(port, EnumMemoryData.EQ));

        return arrayListResultInfo;
    }

    public ResultInfo GetBLEVersion(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.GetBLEVersion();
    }

    /**
     * The four calibration getters (OFR1, OFR2, SST1, SST2) differ only in which Product method
     * they forward to.
     */
    public ResultInfo GetCalibrationOFR1(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetCalibrationOFR1();
    }

    public ResultInfo GetCalibrationOFR2(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetCalibrationOFR2();
    }

    public ResultInfo GetCalibrationSST1(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetCalibrationSST1();
    }

    public ResultInfo GetCalibrationSST2(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetCalibrationSST2();
    }

    /**
     * Only the CONNECTED state counts. Both slots are tested first so that Connected_Both takes
     * priority. Example: left CONNECTED and right in any other state gives Connected_Left; both
     * slots null gives Connected_None.
     */
    public EnumConnectedType GetConnectedType() {
        if (deviceLeft != null && deviceLeft.mConnectionState == EnumConnectionState.CONNECTED) {
            if (deviceRight != null && deviceRight.mConnectionState == EnumConnectionState.CONNECTED) {
                return EnumConnectedType.Connected_Both;
            }
        }
        if (deviceLeft != null && deviceLeft.mConnectionState == EnumConnectionState.CONNECTED) {
            return EnumConnectedType.Connected_Left;
        }
        if (deviceRight != null && deviceRight.mConnectionState == EnumConnectionState.CONNECTED) {
            return EnumConnectedType.Connected_Right;
        }
        return EnumConnectedType.Connected_None;
    }

    public ResultInfo GetCrossFrequency(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetCrossFrequency();
    }

    public ResultInfo GetCurrentMemoryAndVolume(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.GetCurrentMemoryAndVolume();
    }

    public ResultInfo GetDSPVersion(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.GetDSPVersion();
    }

    /**
     * Audiogram frequencies (Hz) that BestFittingOne pairs with its thresholds, in order.
     */
    public static final double[] BEST_FITTING_FREQUENCIES = {125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000};

    /**
     * Best-fits the port's device to an audiogram whose thresholds follow BEST_FITTING_FREQUENCIES,
     * and returns the commands that write the fitted memory.
     */
    public List<ResultInfo> BestFittingOne(int[] thresholds, EnumDevicePort port) {
        int n = Math.min(thresholds.length, BEST_FITTING_FREQUENCIES.length);
        double[] hz = new double[n];
        double[] db = new double[n];
        for (int i = 0; i < n; i++) {
            hz[i] = BEST_FITTING_FREQUENCIES[i];
            db[i] = thresholds[i];
        }
        return BestFittingEarsMarkedOne(hz, db, port);
    }

    /**
     * Best-fits the port's device to the given frequencies and thresholds and returns the commands
     * that write the fitted memory.
     */
    public List<ResultInfo> BestFittingEarsMarkedOne(double[] frequencies, double[] thresholds, EnumDevicePort port) {
        GetDevice(port).BestFitting(frequencies, thresholds);
        return SetActivityMemoryDataAll(port);
    }

    /**
     * According to DevicePort get Device
     *
     * @param port DevicePort
     * @return Device
     * @throws NullPointerException device is null
     */
    public Device GetDevice(EnumDevicePort port) {
        // Left and Right return their slot, which may be null. Both, None and a null port all fall
        // through to the NullPointerException, so a port of Both is never resolved to two devices
        // here.
        if (port == EnumDevicePort.Left) {
            return this.deviceLeft;
        } else if (port == EnumDevicePort.Right) {
            return this.deviceRight;
        }
        throw new NullPointerException("device is null");
    }

    public ResultInfo GetExecutionStatus(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.GetExecutionStatus();
    }

    public ResultInfo GetMute(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.GetMute();
    }

    public ResultInfo GetVolumeControl(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.GetVolumeControl();
    }

    /**
     * Converts a frequency in Hz to the device's tone index. Volume and time are passed through
     * untouched.
     */
    public ResultInfo PlayTone(EnumDevicePort port, int frequency, int volume, int time) {
        //frequency
        //0: wrong input
        //1:500Hz
        //2:1000Hz
        //3:1500Hz
        //4:2000Hz
        //5:3000Hz
        //6:4000Hz
        //7:6000Hz
        int index = 0;
        // Only exact matches are converted. Any other value, such as 750, leaves index 0 and is
        // still sent, while 3000 is sent as 5.
        switch (frequency) {
            case 500:
                index = 1;
                break;
            case 1000:
                index = 2;
                break;
            case 1500:
                index = 3;
                break;
            case 2000:
                index = 4;
                break;
            case 3000:
                index = 5;
                break;
            case 4000:
                index = 6;
                break;
            case 6000:
                index = 7;
                break;
        }
        // Logs the raw frequency in Hz, not the index that is actually sent.
        Log.d(TAG, "onClick: index = " + frequency + ", level = " + volume + ", duration = " + time);
        // Unlike the other forwarding methods there is no null check here. A registered Device
        // without a WirelessControl throws NullPointerException on the PlayTone call.
        WirelessControl wirelessControl = GetWirelessControl(port);
        return wirelessControl.PlayTone(index, volume, time);
    }

    /**
     * An empty slot throws NullPointerException. Whatever readBattery yields is not returned here.
     */
    public void ReadBattery(EnumDevicePort port) {
        Device device = GetDevice(port);
        device.readBattery();
    }

    public ResultInfo ReadNoiseEstimate(EnumDevicePort port) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.ReadNoiseEstimate();
    }

    /**
     * Clear a device
     *
     * @param port DevicePort
     */
    public void RemoveDevice(EnumDevicePort port) {
        // Only drops the reference and does not disconnect. Both or None just logs, so clearing
        // both sides takes one call per port.
        if (port == EnumDevicePort.Left) {
            this.deviceLeft = null;
        } else if (port == EnumDevicePort.Right) {
            this.deviceRight = null;
        } else {
            Log.e(TAG, "clearDevice() port is not left or right");
        }
    }

    /**
     * Resets the Product's activity memory data first, then writes back the six items
     * SetActivityMemoryDataAll sends. The returned list holds those six write results in that
     * method's order.
     */
    public List<ResultInfo> ResetActivityMemoryData(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        product.ResetActivityMemoryData();

        ArrayList<ResultInfo> list = new ArrayList<>();
        list.addAll(SetActivityMemoryDataAll(port));

        return list;
    }

    /**
     * Returns the Product's save results copied into a new ArrayList.
     */
    public List<ResultInfo> SaveActivityMemoryData(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        ArrayList<ResultInfo> list = new ArrayList<>();
        list.addAll(product.SaveActivityMemoryData());
        return list;
    }

    /**
     * These three overloads differ only in the value handed to the Product: none, a boolean, or an
     * int array.
     */
    public ResultInfo SetActivityMemoryData(EnumDevicePort port, EnumMemoryData target) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.SetActivityMemoryData(target);
    }

    public ResultInfo SetActivityMemoryData(EnumDevicePort port, EnumMemoryData target, boolean index) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.SetActivityMemoryData(target, index);
    }

    public ResultInfo SetActivityMemoryData(EnumDevicePort port, EnumMemoryData target, int[] index) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.SetActivityMemoryData(target, index);
    }

    /**
     * Writes six items in a fixed order: Module_Switch, LLG, MLG, HLG, ANR, EQ. This is a subset
     * of the ten read by GetActivityMemoryDataAll, so LTH, MTH, HTH and MPO are never sent from
     * here.
     */
    public ArrayList<ResultInfo> SetActivityMemoryDataAll(EnumDevicePort port) {
        LogUtil.e(TAG, "SetActivityMemoryDataAll: ======");

        ArrayList<ResultInfo> arrayListResultInfo = new ArrayList<>();

        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.Module_Switch));
        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.LLG));
        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.MLG));
        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.HLG));
        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.ANR));
        arrayListResultInfo.add(SetActivityMemoryData(port, EnumMemoryData.EQ));

        return arrayListResultInfo;

    }

    /**
     * The explicit device null check catches an empty slot before GetProduct would throw. SetEQ
     * applies level and index to the Device before the EQ item is written, and the returned
     * ResultInfo is that write's result.
     */
    public ResultInfo SetActivityMemoryDataEQ(EnumDevicePort port, int level,
                                              int index) {

        Device device = GetDevice(port);
        if (device == null || GetProduct(port) == null) {
            throw new NullPointerException("Device or product is null");
        }
        device.SetEQ(level, index);
        return SetActivityMemoryData(port, EnumMemoryData.EQ);
    }

    /**
     * The Sharp and Soft gain setters return the Product's whole result list rather than a single
     * ResultInfo.
     */
    public ArrayList<ResultInfo> SetGainSharp(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.SetGainSharp();
    }

    public ArrayList<ResultInfo> SetGainSoft(EnumDevicePort port) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.SetGainSoft();
    }

    public ResultInfo SetMute(EnumDevicePort port, boolean mute) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.SetMute(mute);
    }

    public ResultInfo SetMuteMic(EnumDevicePort port, boolean mute) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.SetMuteMic(mute);
    }

    public ResultInfo SetVolume(EnumDevicePort port, int volume) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.SetVolume(volume);
    }

    /**
     * Both objects must exist before anything changes. The Product's memory position is updated
     * locally first, then the same position is sent through WirelessControl, whose result is
     * returned.
     */
    public ResultInfo SwitchMemory(EnumDevicePort port, int position) {
        Product product = GetProduct(port);
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (product == null || wirelessControl == null) {
            throw new NullPointerException("product or wirelessControl is null");
        }
        product.SwitchMemory(position);
        return wirelessControl.SwitchMemory(position);
    }

    /**
     * Uses the same local Product.SwitchMemory call as SwitchMemory, and differs only in the
     * wireless command sent.
     */
    public ResultInfo SwitchMemorySpace(EnumDevicePort port, int position) {
        Product product = GetProduct(port);
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (product == null || wirelessControl == null) {
            throw new NullPointerException("product or wirelessControl is null");
        }
        product.SwitchMemory(position);
        return wirelessControl.SwitchMemorySpace(position);
    }

    /**
     * The Update methods hand a received int array to the matching Product or WirelessControl
     * method and return whatever ResultInfo it builds.
     */
    public ResultInfo UpdateActivityMemoryData(EnumDevicePort port, EnumMemoryData target, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateActivityMemoryData(target, returnStatus);
    }

    public ResultInfo UpdateBLEVersion(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.UpdateBLEVersion(returnStatus);
    }

    public ResultInfo UpdateCalibrationOFR1(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateCalibrationOFR1(returnStatus);
    }

    public ResultInfo UpdateCalibrationOFR2(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateCalibrationOFR2(returnStatus);
    }

    public ResultInfo UpdateCalibrationSST1(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateCalibrationSST1(returnStatus);
    }

    public ResultInfo UpdateCalibrationSST2(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateCalibrationSST2(returnStatus);
    }

    public ResultInfo UpdateCrossFrequency(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateCrossFrequency(returnStatus);
    }

    public ResultInfo UpdateCurrentMemory(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.UpdateCurrentMemory(returnStatus);
    }

    public ResultInfo UpdateCurrentMemoryAndVolume(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        // The only Update method that also needs the Device's own maximum memory index, fetched
        // from the same slot after the null check.
        return wirelessControl.UpdateCurrentMemoryAndVolume(returnStatus, GetDevice(port).GetMemoryMaxIndex());
    }

    public ResultInfo UpdateCurrentVolume(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.UpdateCurrentVolume(returnStatus);
    }

    public ResultInfo UpdateDSPVersion(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.UpdateDSPVersion(returnStatus);
    }

    public ResultInfo UpdateExecutionStatus(EnumDevicePort port, int[] returnStatus) {
        Product product = GetProduct(port);
        if (product == null) {
            throw new NullPointerException("product is null");
        }
        return product.UpdateExecutionStatus(returnStatus);
    }

    public ResultInfo UpdateMute(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.UpdateMute(returnStatus);
    }

    public ResultInfo UpdateNoiseEstimateLevel(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("WirelessControl is null");
        }
        return wirelessControl.UpdateNoiseEstimateLevel(returnStatus);
    }

    public ResultInfo UpdateVolumeControl(EnumDevicePort port, int[] returnStatus) {
        WirelessControl wirelessControl = GetWirelessControl(port);
        if (wirelessControl == null) {
            throw new NullPointerException("product is null");
        }
        return wirelessControl.UpdateVolumeControl(returnStatus);
    }

    /**
     * When the two devices are connected as left or right, both devices exist, Return EnumDevicePort.Both.
     * When they exist alone, return to the corresponding enumeration.
     *
     * @return enumeration of DevicePort
     */
    public EnumDevicePort getExistingPort() {
        // Looks only at which slots are filled, not at connection state. A registered but
        // disconnected pair still returns Both; use GetConnectedType for connection status.
        if (this.deviceLeft != null && this.deviceRight != null) {
            return EnumDevicePort.Both;
        } else if (this.deviceLeft != null) {
            return EnumDevicePort.Left;
        } else if (this.deviceRight != null) {
            return EnumDevicePort.Right;
        } else {
            return EnumDevicePort.None;
        }
    }

    public boolean isConnected(EnumDevicePort port) {
        // Calls GetDevice twice. A port of Both or None throws instead of returning false.
        return GetDevice(port) != null && GetDevice(port).mConnectionState == EnumConnectionState.CONNECTED;
    }
}
