/*
 * Keeps one shared manager that holds at most one left and one right device and sends each request
 * to the device picked by an EnumDevicePort. Devices are registered with AddDevice, which can fill
 * both sides from a single DeviceInfo, and Connect then resolves the stored address through the
 * Bluetooth adapter. Almost every public method has the same shape: fetch that side's Product or
 * WirelessControl, throw NullPointerException if it is missing, and return the ResultInfo it
 * produces. Product handles memory data, calibration, cross frequency and gain presets, while
 * WirelessControl handles volume, mute, indicators, versions, noise estimates and tones.
 */
package com.cyralix.soundlink3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.cyralix.soundlink.aul.enums.EnumConnectedType;
import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink.aul.infos.DeviceInfo;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.data.enums.EnumMemoryData;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.product.Product;
import com.cyralix.soundlink3.wireless.WirelessControl;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    /**
     * Static and replaced on every getInstance call, so it always holds the application context of
     * the most recent caller; Connect uses it to start the connection and to fetch the adapter
     * again if needed.
     */
    private static Context mContext;
    /**
     * Created once inside the synchronized block of getInstance and shared by every caller after
     * that.
     */
    private static volatile DeviceManager mInstance;
    /**
     * Filled when the singleton is created, using the first caller's context; Connect fetches it
     * again from mContext if it is still null at that point.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    private static String TAG = "DeviceManager";
    /**
     * One slot per side; GetDevice, getExistingPort and GetConnectedType read these slots, and
     * only AddDevice and RemoveDevice change them.
     */
    private Device deviceLeft;
    private Device deviceRight;


    /**
     * Public entry point: maps the port to its stored Device and hands it to the private overload,
     * which does the checks. A port other than Left or Right throws from GetDevice before anything
     * is logged as missing.
     */
    public void Connect(EnumDevicePort _port) {
        Log.e(TAG, "connect() Device Port = " + _port.name());
        Device device = GetDevice(_port);

        Connect(device);
    }

    public void Disconnect(EnumDevicePort _port) {
        Log.e(TAG, "disconnect() Device Port = " + _port.name());
        Device device = GetDevice(_port);

        Disconnect(device);
    }

    /**
     * Gives up quietly (log only) when the slot is empty, has no DeviceInfo or has an empty
     * address. In each of those cases nothing is connected and the caller receives no signal.
     */
    private void Connect(Device _device) {
        if(_device == null || _device.deviceInfo == null) {
            Log.e(TAG, "connect() device is null");
            return;
        }

        String address = _device.GetAddress();
        if(address.isEmpty()) {
            Log.e(TAG, "connect() address is null");
            return;
        }

        // The adapter is normally set in getInstance; this fallback fetches it from the current
        // context so getRemoteDevice below has an adapter to work with.
        if(mBluetoothAdapter == null) {
            Log.e(TAG, "connect() mBluetoothAdapter == null");
            mBluetoothAdapter = ((BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }

        _device.connect(mContext, mBluetoothAdapter.getRemoteDevice(address));
    }

    /**
     * Only the null case is guarded. The device stays in its slot after disconnecting, so
     * getExistingPort still reports it until RemoveDevice is called.
     */
    private void Disconnect(Device _device) {
        if(_device == null) {
            Log.e(TAG, "disconnect() device is null");
            return;
        }

        _device.disconnect();
    }

    /**
     * Needs a Device in the slot: an empty slot makes the dereference throw NullPointerException,
     * so the null checks in callers only catch a stored device whose product field is null.
     */
    private Product GetProduct(EnumDevicePort _port)
    {
        Device device = GetDevice(_port);

        return device.product;
    }

    /**
     * Same precondition as GetProduct. An empty slot throws here, before the caller's own null
     * check can run.
     */
    private WirelessControl GetWirelessControl(EnumDevicePort _port)
    {
        Device device = GetDevice(_port);

        return device.wirelessControl;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one. The context
     * assignment runs outside the lock on every call.
     */
    public static DeviceManager getInstance(Context _context)
    {
        if (mInstance == null) {
            synchronized (DeviceManager.class) {
                if (mInstance == null) {
                    mBluetoothAdapter = ((BluetoothManager)_context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                    mInstance = new DeviceManager();
                }
            }
        }

        mContext = _context.getApplicationContext();

        return mInstance;
    }

    /**
     * Builds Device objects from a scan record. When the record carries a paired address and a
     * non-zero paired RSSI, the opposite side is filled as well. For example, a Left record with a
     * paired address and rssiPaired -60 sets deviceLeft from the record and deviceRight from
     * GetDeviceInfoPaired().
     */
    public void AddDevice(DeviceInfo _deviceInfo) {
        if(_deviceInfo == null) {
            Log.e(TAG, "addDevice() BleDeviceWrapper is null");
            return;
        }

        DeviceInfo deviceInfoPaired = null;

        String addessPaired = _deviceInfo.addressPaired;
        int rssiPaired = _deviceInfo.rssiPaired;

        // Both conditions must hold. An address with rssiPaired of 0 counts as no partner, and the
        // other side's slot is left as it was.
        if(addessPaired != null && !addessPaired.isEmpty() && rssiPaired != 0) {
            Log.e(TAG, "addDevice() Add Paired!");
            deviceInfoPaired = _deviceInfo.GetDeviceInfoPaired();
        }

        // Any existing Device on the affected side is replaced, not merged. A port such as Both or
        // None changes no slot.
        EnumDevicePort port = _deviceInfo.port;
        if(port == EnumDevicePort.Left) {
            deviceLeft = new Device(_deviceInfo);
            if(deviceInfoPaired != null) {
                deviceRight = new Device(deviceInfoPaired);
            }
        } else if(port == EnumDevicePort.Right) {
            deviceRight = new Device(_deviceInfo);
            if(deviceInfoPaired != null) {
                deviceLeft = new Device(deviceInfoPaired);
            }
        } else {
            Log.e(TAG, "addDevice() port is not left or right");
        }
    }

    public ResultInfo DisableKey(EnumDevicePort _port, boolean _enabled)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).DisableKey(_enabled);
    }

    public ResultInfo DisconnectBle(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).DisconnectBle();
    }

    public ResultInfo EnableNoiseEstimate(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).EnableNoiseEstimate();
    }

    public ResultInfo FeedbackPathMeasurement(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).FeedbackPathMeasurement();
    }

    public ResultInfo GetActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetActivityMemoryData(_memoryData);
    }

    /**
     * Reads all 13 items in a fixed order, so index 0 is Module_Switch and index 12 is Tinnitus.
     * If the product is missing, the first read throws and no list is returned.
     */
    public ArrayList<ResultInfo> GetActivityMemoryDataAll(EnumDevicePort _port) {
        LogUtil.e(TAG, "GetActivityMemoryDataAll: ======");
        ArrayList<ResultInfo> results = new ArrayList<>();

        results.add(GetActivityMemoryData(_port, EnumMemoryData.Module_Switch));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.LLG));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.MLG));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.HLG));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.LTH));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.MTH));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.HTH));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.ANR));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.MPO));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.EQ));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.ADM));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.FBC));
        results.add(GetActivityMemoryData(_port, EnumMemoryData.Tinnitus));

        return results;
    }

    public ResultInfo GetBLEVersion(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).GetBLEVersion();
    }

    public ResultInfo GetCalibrationOFR1(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetCalibrationOFR1();
    }

    public ResultInfo GetCalibrationOFR2(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetCalibrationOFR2();
    }

    public ResultInfo GetCalibrationSST1(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetCalibrationSST1();
    }

    public ResultInfo GetCalibrationSST2(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetCalibrationSST2();
    }

    /**
     * The both-sides test must come first. Otherwise a pair in which both sides are CONNECTED
     * would stop at the Connected_Left branch.
     */
    public EnumConnectedType GetConnectedType() {
        if(deviceLeft != null && deviceLeft.mConnectionState == EnumConnectionState.CONNECTED &&
                deviceRight != null && deviceRight.mConnectionState == EnumConnectionState.CONNECTED) {
            return EnumConnectedType.Connected_Both;
        } else if(deviceLeft != null && deviceLeft.mConnectionState == EnumConnectionState.CONNECTED) {
            return EnumConnectedType.Connected_Left;
        } else if(deviceRight != null && deviceRight.mConnectionState == EnumConnectionState.CONNECTED) {
            return EnumConnectedType.Connected_Right;
        }

        return EnumConnectedType.Connected_None;
    }

    public ResultInfo GetCrossFrequency(EnumDevicePort _port)
    {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetCrossFrequency();
    }

    public ResultInfo GetCurrentMemoryAndVolume(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).GetCurrentMemoryAndVolume();
    }

    public ResultInfo GetDSPVersion(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).GetDSPVersion();
    }

    /**
     * Returns null for an empty Left or Right slot. Any other port, including Both and None,
     * throws NullPointerException instead of returning null.
     */
    public Device GetDevice(EnumDevicePort _port)
    {
        Device device;

        if(_port == EnumDevicePort.Left) {
            device = deviceLeft;
        } else if(_port == EnumDevicePort.Right) {
            device = deviceRight;
        } else {
            throw new NullPointerException("device is null");
        }

        return device;
    }

    public ResultInfo GetExecutionStatus(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).GetExecutionStatus();
    }

    public ResultInfo GetIndicator(EnumDevicePort _port, int _index)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).GetIndicator(_index);
    }

    public ResultInfo GetMute(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).GetMute();
    }

    public ResultInfo GetVolumeControl(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).GetVolumeControl();
    }

    public ResultInfo IndicatorPlay(EnumDevicePort _port, int _index)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).IndicatorPlay(_index);
    }

    /**
     * Turns a frequency in Hz into a tone index from 1 to 7, so 1500 gives 3 and 6000 gives 7. A
     * frequency not in the list keeps index 0. Level and duration are passed on unchanged.
     */
    public ResultInfo PlayTone(EnumDevicePort _port, int _frequency, int _level, int _duration) {
        int index = 0;
        switch (_frequency) {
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

        Log.d(TAG, "onClick: index = " + _frequency + ", level = " + _level + ", duration = " + _duration);

        return GetWirelessControl(_port).PlayTone(index, _level, _duration);
    }

    /**
     * Calls straight through with no null check, so an empty slot throws NullPointerException
     * here.
     */
    public void ReadBattery(EnumDevicePort _port)
    {
        GetDevice(_port).readBattery();
    }

    public ResultInfo ReadNoiseEstimate(EnumDevicePort _port)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).ReadNoiseEstimate();
    }

    /**
     * Only drops the reference to the Device; it does not call Disconnect first. A port other than
     * Left or Right is logged and changes nothing.
     */
    public void RemoveDevice(EnumDevicePort _port) {
        if(_port == EnumDevicePort.Left) {
            deviceLeft = null;
        } else if(_port == EnumDevicePort.Right) {
            deviceRight = null;
        } else {
            Log.e(TAG, "clearDevice() port is not left or right");
        }
    }

    /**
     * Clears the values in Product first and then writes them through SetActivityMemoryDataAll.
     * Reversing the two steps would send the old values to the device before the reset.
     */
    public List<ResultInfo> ResetActivityMemoryData(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        //重置
        GetProduct(_port).ResetActivityMemoryData();

        //存给固件
        ArrayList<ResultInfo> results = new ArrayList<>();
        // Holds the nine results in the order SetActivityMemoryDataAll writes them. The list
        // cannot be empty, because a missing product throws earlier.
        ArrayList<ResultInfo> results1 = SetActivityMemoryDataAll(_port);

        results.addAll(results1);

        return results;
    }

    /**
     * Copies the Product's list into a fresh ArrayList, so the caller gets a list separate from
     * the one Product returned.
     */
    public List<ResultInfo> SaveActivityMemoryData(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        ArrayList<ResultInfo> results = new ArrayList<>();
        List<ResultInfo> results1 = GetProduct(_port).SaveActivityMemoryData();

        results.addAll(results1);

        return results;
    }

    /**
     * This overload takes no value, so it sends whatever the Product currently holds for the item.
     * The overloads below pass an int, a boolean or an int array along with the item.
     */
    public ResultInfo SetActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetActivityMemoryData(_memoryData);
    }

    public ResultInfo SetActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData, int _value) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetActivityMemoryData(_memoryData, _value);
    }

    public ResultInfo SetActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData, boolean _value) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetActivityMemoryData(_memoryData, _value);
    }

    public ResultInfo SetActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetActivityMemoryData(_memoryData, _values);
    }

    /**
     * Writes nine items in this fixed order. LTH, MTH, HTH and MPO are read by
     * GetActivityMemoryDataAll but are not written here.
     */
    public ArrayList<ResultInfo> SetActivityMemoryDataAll(EnumDevicePort _port) {
        LogUtil.e(TAG, "SetActivityMemoryDataAll: ======");
        ArrayList<ResultInfo> results = new ArrayList<>();

        results.add(SetActivityMemoryData(_port, EnumMemoryData.Module_Switch));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.LLG));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.MLG));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.HLG));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.ANR));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.EQ));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.ADM));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.FBC));
        results.add(SetActivityMemoryData(_port, EnumMemoryData.Tinnitus));

        return results;
    }

    /**
     * Stores the new band gain on the Device first and then sends the EQ item. The send takes no
     * value, so setting the gain afterwards would leave the device with the previous curve.
     */
    public ResultInfo SetActivityMemoryDataEQ(EnumDevicePort _port, int _frequency, int _gain) {
        if(GetDevice(_port) == null || GetProduct(_port) == null)
            throw new NullPointerException("Device or product is null");

        GetDevice(_port).SetEQ(_frequency, _gain);

        return SetActivityMemoryData(_port, EnumMemoryData.EQ);
    }

    public ResultInfo SetActivityMemoryDataTinnitus(EnumDevicePort _port, int _frequency, int _level, boolean _enabled) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetActivityMemoryDataTinnitus(_frequency, _level, _enabled);
    }

    public ArrayList<ResultInfo> SetGainSharp(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetGainSharp();
    }

    public ArrayList<ResultInfo> SetGainSoft(EnumDevicePort _port) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).SetGainSoft();
    }

    public ResultInfo SetIndicator(EnumDevicePort _port, int _index, int _value)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).SetIndicator(_index, _value);
    }

    public ResultInfo SetMute(EnumDevicePort _port, boolean _mute)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).SetMute(_mute);
    }

    public ResultInfo SetMuteMic(EnumDevicePort _port, boolean _enabled)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).SetMuteMic(_enabled);
    }

    public ResultInfo SetVolume(EnumDevicePort _port, int _volume)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).SetVolume(_volume);
    }

    /**
     * Updates the Product's active memory before sending the switch command, so Product reads
     * after this call refer to the new memory. Both objects are checked before either is changed.
     */
    public ResultInfo SwitchMemory(EnumDevicePort _port, int _memory)
    {
        if(GetProduct(_port) == null || GetWirelessControl(_port) == null)
            throw new NullPointerException("product or wirelessControl is null");

        GetProduct(_port).SwitchMemory(_memory);

        return GetWirelessControl(_port).SwitchMemory(_memory);
    }

    /**
     * Same Product update as SwitchMemory, but the wireless side sends its SwitchMemorySpace
     * command instead.
     */
    public ResultInfo SwitchMemorySpace(EnumDevicePort _port, int _memory)
    {
        if(GetProduct(_port) == null || GetWirelessControl(_port) == null)
            throw new NullPointerException("product or wirelessControl is null");

        GetProduct(_port).SwitchMemory(_memory);

        return GetWirelessControl(_port).SwitchMemorySpace(_memory);
    }

    public ResultInfo UpdateActivityMemoryData(EnumDevicePort _port, EnumMemoryData _memoryData, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateActivityMemoryData(_memoryData, _values);
    }

    public ResultInfo UpdateBLEVersion(EnumDevicePort _port, int[] _values) {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateBLEVersion(_values);
    }

    public ResultInfo UpdateCalibrationOFR1(EnumDevicePort _port, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateCalibrationOFR1(_values);
    }

    public ResultInfo UpdateCalibrationOFR2(EnumDevicePort _port, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateCalibrationOFR2(_values);
    }

    public ResultInfo UpdateCalibrationSST1(EnumDevicePort _port, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateCalibrationSST1(_values);
    }

    public ResultInfo UpdateCalibrationSST2(EnumDevicePort _port, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateCalibrationSST2(_values);
    }

    public ResultInfo UpdateCrossFrequency(EnumDevicePort _port, int[] _values)
    {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateCrossFrequency(_values);
    }

    public ResultInfo UpdateCurrentMemory(EnumDevicePort _port, int[] _values) {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateCurrentMemory(_values);
    }

    /**
     * Passes the device's highest memory index along with the raw values so WirelessControl can
     * take that limit into account. GetDevice is called again here, so it needs the same stored
     * device as the check above.
     */
    public ResultInfo UpdateCurrentMemoryAndVolume(EnumDevicePort _port, int[] _values) {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).UpdateCurrentMemoryAndVolume(_values, GetDevice(_port).GetMemoryMaxIndex());
    }

    public ResultInfo UpdateCurrentVolume(EnumDevicePort _port, int[] _values) {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateCurrentVolume(_values);
    }

    public ResultInfo UpdateDSPVersion(EnumDevicePort _port, int[] _values) {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateDSPVersion(_values);
    }

    public ResultInfo UpdateExecutionStatus(EnumDevicePort _port, int[] _values) {
        if(GetProduct(_port) == null)
            throw new NullPointerException("product is null");

        return GetProduct(_port).UpdateExecutionStatus(_values);
    }

    public ResultInfo UpdateIndicator(EnumDevicePort _port, int[] _values)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateIndicator(_values);
    }

    public ResultInfo UpdateMute(EnumDevicePort _port, int[] _values)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).UpdateMute(_values);
    }

    public ResultInfo UpdateNoiseEstimateLevel(EnumDevicePort _port, int[] _values)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("WirelessControl is null");

        return GetWirelessControl(_port).UpdateNoiseEstimateLevel(_values);
    }

    public ResultInfo UpdateVolumeControl(EnumDevicePort _port, int[] _values)
    {
        if(GetWirelessControl(_port) == null)
            throw new NullPointerException("product is null");

        return GetWirelessControl(_port).UpdateVolumeControl(_values);
    }

    /**
     * Reports which slots are filled, whether or not those devices are connected. Use
     * GetConnectedType when connection state matters.
     */
    public EnumDevicePort getExistingPort() {
        if(deviceLeft != null && deviceRight != null) {
            return EnumDevicePort.Both;
        } else if(deviceLeft != null) {
            return EnumDevicePort.Left;
        } else if(deviceRight != null) {
            return EnumDevicePort.Right;
        } else {
            return EnumDevicePort.None;
        }
    }

    /**
     * Checks the slot before reading its state, so an empty side gives false. A port other than
     * Left or Right still throws from GetDevice.
     */
    public boolean isConnected(EnumDevicePort port) {
        return GetDevice(port) != null &&
                GetDevice(port).mConnectionState == EnumConnectionState.CONNECTED;
    }

}
