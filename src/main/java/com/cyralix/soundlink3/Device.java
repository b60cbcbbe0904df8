/*
 * Manages one Bluetooth LE GATT link to a single device port and runs the handshake that brings it
 * to CONNECTED. connect() opens the link with mGattCallback, which then requests an MTU of 247,
 * discovers services once the MTU exchange succeeds, and stores the write, notify and battery
 * characteristics before sending the first verification query. Replies come back as notifications
 * that are decrypted, CRC-checked and matched to deviceInfo.address. Until the state is CONNECTED
 * they drive the handshake here (verify, optional random/key exchange, DSP Connect, then
 * Set_Hipro); after that they are posted as GeneralEvent on EventBus. Each state change is
 * published as a sticky ConnectionEvent, and most public getters read product.activityMemory or
 * wirelessControl.
 */
package com.cyralix.soundlink3;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyralix.soundlink.aul.enums.EnumConnectionState;
import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink.aul.infos.DeviceInfo;
import com.cyralix.soundlink.aul.utils.CRCUtil;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.KeyUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink.aul.utils.UiUtil;
import com.cyralix.soundlink3.bestfit.TargetData;
import com.cyralix.soundlink3.data.enums.EnumCmdBle;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumMemoryData;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForBLE;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.event.BatteryEvent;
import com.cyralix.soundlink3.event.ConnectionEvent;
import com.cyralix.soundlink3.event.GeneralEvent;
import com.cyralix.soundlink3.product.Product;
import com.cyralix.soundlink3.product.modules.memory.Memory;
import com.cyralix.soundlink3.wireless.WirelessControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Device
{
    private static final String TAG = Device.class.getSimpleName();
    /**
     * Set by connect() and passed to every BLUETOOTH_CONNECT permission check, so those checks
     * only see a real context after connect() has run.
     */
    private Context mContext;
    /**
     * Holds the handle returned by connectGatt; close() sets it back to null, and every GATT call
     * in this class checks it first.
     */
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice mBluetoothDevice;
    /**
     * Filled by getCharacters from the discovered services and cleared by disconnect();
     * writeGeneral sends through characterWrite and readBattery reads characterBattery.
     */
    private BluetoothGattCharacteristic characterWrite, characterNotify, characterBattery;

    /**
     * Its address is compared with the address of every notifying device, and its password becomes
     * the data section of the DSP Connect command.
     */
    public DeviceInfo deviceInfo;
    /**
     * Overwritten by the constructor from info.port; used to tag logs, ConnectionEvent,
     * GeneralEvent and BatteryEvent.
     */
    public EnumDevicePort mPort = EnumDevicePort.Left;
    /**
     * Moves DISCONNECTED -> CONNECTING in connect(), and becomes CONNECTED only in DoEventDSP;
     * onCharacteristicChanged reads it to decide whether a notification goes to the handshake or
     * to EventBus.
     */
    public EnumConnectionState mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
    public Boolean IsActiveDisconnect = false;//是否主动断开
    public WirelessControl wirelessControl;//设备的无线控制相关
    public Product product;
    public ArrayList<ResultInfo> commandList;
    private static Device mInstance = null;

    private final int PressTimes = 15;
    public int binauralPairingStatus = 0;
    public int synchronizationVolumeStatus = 0;
    public int feedbackTestCount = 0;
    public int feedbackMax = 5;
    public int resetStatus = 0;

    /**
     * Delegates with an empty DeviceInfo, so the port comes from that object's default port value.
     */
    public Device()
    {
        this(new DeviceInfo());
    }

    /**
     * Each Device gets its own WirelessControl and Product, so volume, battery and memory state
     * are never shared between ports.
     */
    public Device(DeviceInfo info)
    {
        this.deviceInfo = info;
        this.mPort = info.port;
        this.wirelessControl = new WirelessControl();
        this.product = new Product();
    }

    public void connect(Context context, BluetoothDevice bluetoothDevice)
    {
        // Reset first so that the early returns below (null device or missing permission) leave
        // the state DISCONNECTED rather than a stale earlier value.
        mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）

        if (bluetoothDevice == null)
        {
            LogUtil.d(TAG, "connect() bluetoothDevice == null");
            return;
        }

        // Stored before the permission check because checkSelfPermission reads mContext.
        this.mBluetoothDevice = bluetoothDevice;
        this.mContext = context;

        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        if (mBluetoothGatt != null)
        {
            close();
        }
        LogUtil.d(TAG, "connect(): " + mPort.name() + " ==> " + mBluetoothDevice.getName() + ", " + mBluetoothDevice.getAddress());
        mConnectionState = EnumConnectionState.CONNECTING;
        // autoConnect is false and LE transport is forced; the outcome arrives in
        // mGattCallback.onConnectionStateChange, which uses the stored mBluetoothGatt to request
        // the MTU.
        mBluetoothGatt = mBluetoothDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Releases the GATT handle and only then marks the state DISCONNECTED; when the handle is
     * already null or the permission is missing it returns without touching the state.
     * onConnectionStateChange calls this for every outcome except a successful connect.
     */
    public void close()
    {
        if (mBluetoothGatt == null)
        {
            LogUtil.w(TAG, "closeGatt() mBluetoothGatt == null");
            return;
        }
        LogUtil.w(TAG, "closeGatt()");

        // Returning here keeps mBluetoothGatt non-null, so a later close() can still release it.
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
    }

    /**
     * Drops the cached characteristics, disables notifications while the GATT handle still exists,
     * then asks the stack to disconnect; per the existing note, the handle itself is released
     * later by close() in onConnectionStateChange.
     */
    public void disconnect()
    {
        if (characterWrite != null)
        {
            characterWrite = null;
        }
        if (characterNotify != null)
        {
            // Must run before mBluetoothGatt.disconnect() below, because setNotification returns
            // silently once the handle is gone.
            setNotification(characterNotify, false);
            characterNotify = null;
        }
        if (characterBattery != null)
        {
            characterBattery = null;
        }

        // Without the permission this returns before the state is changed or mBluetoothDevice is
        // cleared, so the state keeps its previous value.
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        if (mBluetoothGatt == null)
        {
            LogUtil.e(TAG, "disconnect() error <<<------------>>> mBluetoothGatt is null !!!");
        } else
        {
            LogUtil.e(TAG, "disconnect: ===========>>>> " + mBluetoothGatt.getDevice().getName() + ", " + mBluetoothGatt.getDevice().getAddress());
            mBluetoothGatt.disconnect();//回调方法 onConnectionStateChange() 里会执行 close()
        }
        // Set immediately instead of waiting for the callback, so callers see DISCONNECTED even
        // while the stack is still tearing down the link.
        mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
        mBluetoothDevice = null;
    }

    // 是否需要蓝牙验证
    private boolean needVerifyByKey = false;

    // 是否按键配对
    private boolean needVerifyByPress = false;

    // 是否已按键
    private Boolean IsPress = false;

    /**
     * 更新权限验证（bool数组，两个bool值）
     *
     * @param data
     * @return
     */
    private ResultInfo UpdateVerify(int[] data){
        // Null or short input returns failure and leaves both flags unchanged. Element 0 drives
        // needVerifyByKey and element 1 drives needVerifyByPress; only the value 1 counts as true,
        // e.g. {1, 0} gives key verification on and press verification off, and {2, 1} gives off
        // and on.
        if(data == null){
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }
        if(data.length < 2){
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        needVerifyByKey = (data[0] == 1);
        needVerifyByPress = (data[1] == 1);
        return new ResultInfo(true, "", "UpdateVerify");
    }

    /**
     * Builds a local BLE frame carrying CMD_BLE_RANDOM and no data section; the device's reply
     * reaches DoEventBT as CMD_BLE_RANDOM and is stored by UpdateRandom.
     */
    private ResultInfo GetRandom(){
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.BLE;
        transferInfo.netAddress = EnumNetAddress.Local;
        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        dataTransferForBLE.setCmdBle(EnumCmdBle.CMD_BLE_RANDOM);
        transferInfo.dataTransferForBLE = dataTransferForBLE;
        ResultInfo resultInfo = transferInfo.Encoding();
        resultInfo.event = EnumCmdBle.CMD_BLE_RANDOM.name();
        return resultInfo;
    }

    /**
     * Starts empty and is replaced by the device's random reply; VerifyKeys derives the key from
     * it, so it must be stored before VerifyKeys runs, an order that DoEventBT keeps.
     */
    private int[] RandomData = new int[0];

    /**
     * Stores the received array as it is, with no length check; it always reports success.
     */
    private ResultInfo UpdateRandom(int[] data){
        RandomData = data;
        return new ResultInfo(true, "");
    }

    // 密码验证是否通过
    private Boolean IsPass = false;

    /**
     * The data section is KeyUtil.userSafeKeySum applied to the random numbers last stored by
     * UpdateRandom, so this answer is only meaningful right after a CMD_BLE_RANDOM reply.
     */
    private ResultInfo VerifyKeys(){
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.BLE;
        transferInfo.netAddress = EnumNetAddress.Local;
        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        dataTransferForBLE.setCmdBle(EnumCmdBle.CMD_BLE_KEY);
        transferInfo.dataTransferForBLE = dataTransferForBLE;
        int[] bytes = KeyUtil.userSafeKeySum(RandomData);
        transferInfo.dataTransferForBLE.DataSection = bytes;
        ResultInfo resultInfo = transferInfo.Encoding();
        resultInfo.event = EnumCmdBle.CMD_BLE_KEY.name();
        return resultInfo;
    }

    /**
     * Parses a pass/fail reply; note the inverted sense: element 0 equal to 0 means passed, e.g.
     * {0} sets IsPass true and {1} sets it false. Used for both the BLE key reply and the DSP
     * Connect reply. Null or empty input returns failure and keeps IsPass unchanged.
     */
    private ResultInfo UpdateKeys(int[] data){
        //=== Parsing data
        if(data == null){
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }
        if(data.length < 1){
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        IsPass = (data[0] == 0);
        return new ResultInfo(true, "", "UpdateKeys");
    }

    // 更新按键状态
    private ResultInfo UpdateTouchConnection(int[] data){
        // Same null and length guards as UpdateKeys; only the value 1 in the first element marks
        // the key as pressed.
        if(data == null){
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }
        if(data.length < 1){
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        IsPress = (data[0] == 1);
        return new ResultInfo(true, "", "UpdateTouchConnection");
    }

    /**
     * Encrypts the frame, puts it on characterWrite and queues one GATT write. A false result from
     * writeCharacteristic means the write was not queued, so it waits 200 ms and tries exactly
     * once more; the second attempt's result is returned. Missing GATT, missing characteristic or
     * missing permission return false without writing.
     */
    public boolean writeGeneral(int[] data)
    {
        byte[] sendData = KeyUtil.sendDataEncrypt(data);
        if (mBluetoothGatt == null)
        {
            LogUtil.d(TAG, "writeGeneral() BluetoothGatt is null");
            return false;
        }
        if (characterWrite == null)
        {
            LogUtil.d(TAG, "writeGeneral() characterWrite is null");
            return false;
        }

        characterWrite.setValue(sendData);//====================================== 发
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return false;
        }
        // The write result is not awaited here; onCharacteristicWrite only logs the status, so
        // callers that need spacing between frames use sendCommandDelay.
        boolean writeCharacteristic = mBluetoothGatt.writeCharacteristic(characterWrite);
        if (!writeCharacteristic)
        {
            LogUtil.d(TAG, "writeGeneral() Again !!!");
            // An interrupt only prints the stack trace; the retry below still happens.
            try
            {
                Thread.sleep(200);//延时
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            writeCharacteristic = mBluetoothGatt.writeCharacteristic(characterWrite);
        }
        LogUtil.e(TAG, "writeGeneral()" + mPort.name() + " ==>>>" + mBluetoothDevice.getAddress() + " ==>>> " + (writeCharacteristic ? "successfully !" : "fail !"));
        return writeCharacteristic;
    }

    /**
     * One ResultInfo may carry several frames in getDataList; they are written back to back in
     * list order, and a failed write does not stop the loop.
     */
    public void sendCommand(ResultInfo resultInfo)
    {
        ArrayList<int[]> dataList = resultInfo.getDataList();
        for (int i = 0; i < dataList.size(); i++)
        {
            writeGeneral(dataList.get(i));
            LogUtil.e(TAG, "sendCommand【" + mPort.name() + "】 Event ==> " + resultInfo.event + " Data：==> " + ConvertUtil.bytesToHex(dataList.get(i), " "));
        }
    }

    /**
     * Like sendCommand, but sleeps after every frame, including the last, so three frames with
     * sleep 120 block the calling thread for about 360 ms. DoEventDSP uses it with 120 ms for
     * Set_Hipro.
     */
    public void sendCommandDelay(ResultInfo resultInfo, long sleep)
    {
        ArrayList<int[]> dataList = resultInfo.getDataList();
        for (int i = 0; i < dataList.size(); i++)
        {
            writeGeneral(dataList.get(i));
            LogUtil.e(TAG, "sendCommandDelay【" + mPort.name() + "】 Event ==> " + resultInfo.event + " Data：==> " + ConvertUtil.bytesToHex(dataList.get(i), " "));
            try
            {
                Thread.sleep(sleep);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns silently on a null characteristic, a missing handle or a missing permission; the
     * value itself arrives later in onCharacteristicRead.
     */
    private void readCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        if (characteristic == null)
        {
            LogUtil.w(TAG, "readBattery: characterBattery is null");
            return;
        }

        if (mBluetoothGatt == null)
        {
            LogUtil.d(TAG, "readCharacteristic() BluetoothGatt is null");
            return;
        }
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        boolean shuju = mBluetoothGatt.readCharacteristic(characteristic);
        LogUtil.e(TAG, "readCharacteristic ==>>> " + (shuju ? "successfully !" : "fail !"));
    }

    /**
     * Reads the battery characteristic cached by getCharacters; onCharacteristicRead stores the
     * first byte as wirelessControl.batteryLevel and posts a BatteryEvent.
     */
    public void readBattery()
    {
        if (mBluetoothDevice == null)
        {
            return;
        }
        LogUtil.e(TAG, "readBattery: ==>>> " + mPort.name() + " ==>>>" + mBluetoothDevice.getAddress());
        readCharacteristic(characterBattery);
    }

    /**
     * Only toggles local notification delivery through setCharacteristicNotification; the result
     * is logged, not returned.
     */
    public void setNotification(BluetoothGattCharacteristic characteristic, boolean isEnabled)
    {
        LogUtil.e(TAG, "setNotification: ");
        if (mBluetoothGatt == null)
        {
            return;
        }
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        boolean characterNotification = mBluetoothGatt.setCharacteristicNotification(characteristic, isEnabled);
        LogUtil.e(TAG, "setNotification: " + isEnabled + " ==>>> " + (characterNotification ? "successfully !" : "fail !"));
    }

    private static final int EQ_Diff = 10;
    /**
     * Inclusive index ranges that group EQ points into three bands; the defaults cover 4, 9 and 19
     * points, and SetEQIndex3 can replace them.
     */
    private int[][] EQIndex3 = {{0, 3}, {4, 12}, {13, 31}};//低频、中频、高频

    /**
     * Averages the current EQ values inside each band of EQIndex3 with integer division. Example:
     * band {0, 3} holding 2, 3, 3, 4 gives 12 / 4 = 3, while -5 spread as -2, -1, -1, -1 gives -5
     * / 4 = -1 because Java division truncates toward zero. The EQ list must contain the highest
     * band index (31 by default), otherwise get() throws.
     */
    public int[] GetEQ()
    {
        ArrayList<Integer> EQ = GetEQValue();

        System.out.println(TAG + " GetEQ: EQ === " + EQ);

        int[] result = new int[EQIndex3.length];
        for (int i = 0; i < EQIndex3.length; i++)
        {
            // The upper bound is inclusive, hence the +1.
            for (int j = EQIndex3[i][0]; j < EQIndex3[i][1]+1; j++)
            {
                result[i] += EQ.get(j);
            }
            result[i] = result[i]/(EQIndex3[i][1]+1- EQIndex3[i][0]);
        }
        System.out.println(TAG + " GetEQ: EQ change === " + Arrays.toString(result));
        return result;
    }

    /**
     * Accepts only an array with the same number of bands; null or a different length is silently
     * ignored. Each inner array must be {start, end} with an inclusive end, and it is stored by
     * reference, so later changes by the caller affect GetEQ and SetEQ.
     */
    public void SetEQIndex3(int[][] valuess)
    {
        if (valuess != null && valuess.length == EQIndex3.length)
        {
            for (int i = 0; i < EQIndex3.length; i++)
            {
                EQIndex3[i] = valuess[i];
            }
        }
    }

    //滑杆直接设置模式下的EQ：分组内每个频点 = EQMin + progressOffset
    public void SetEQ(int positionType, int progressOffset)
    {
        // positionType selects a band in EQIndex3 (0 to 2 with the defaults). Every point in that
        // band becomes its own minimum plus progressOffset, and points outside the band keep their
        // current values. Example: band {4, 12} with every minimum at -10 and an offset of 15 sets
        // points 4 to 12 to 5.
        System.out.println(TAG+" position = " + positionType +", progress = "+ progressOffset);
        ArrayList<Integer> eqValue = GetEQValue();
        System.out.println(TAG+" EQValue = " + eqValue);
        ArrayList<Integer> eqMin = GetEQMin();
        System.out.println(TAG+" EQMin = " + eqMin);
        for (int i = EQIndex3[positionType][0]; i < EQIndex3[positionType][1]+1; i++)
        {
            Integer min = eqMin.get(i);
            eqValue.set(i, min+progressOffset);
        }

        System.out.println(TAG+" EQValue result = " + eqValue);
        int[] result = new int[eqValue.size()];
        for (int i = 0; i < eqValue.size(); i++)
        {
            result[i] = eqValue.get(i);
        }
        // The whole EQ array, not just the changed band, is written back to the active memory.
        product.activityMemory.UpdateData2(EnumMemoryData.EQ, result);
    }

    /**
     * This and the getters below read product.activityMemory on every call; nothing is cached in
     * Device.
     */
    public int GetFBCLevel(EnumDevicePort port)
    {
        return product.activityMemory.FBCInfo.level;
    }
    public ArrayList<Integer> GetEQValue()
    {
        return product.activityMemory.GetEQValue();
    }
    public ArrayList<Integer> GetEQMin()
    {
        return product.activityMemory.GetEQMin();
    }
    public ArrayList<Integer> GetEQMax()
    {
        return product.activityMemory.GetEQMax();
    }
    public ArrayList<Integer> GetEQDefault()
    {
        return product.activityMemory.GetEQDefault();
    }

    public int GetADM()
    {
        return product.activityMemory.GetADM();
    }

    public ArrayList<Integer> GetANRValue()
    {
        return product.activityMemory.GetANRValue();
    }
    public ArrayList<Integer> GetANRMin()
    {
        return product.activityMemory.GetANRMin();
    }
    public ArrayList<Integer> GetANRMax()
    {
        return product.activityMemory.GetANRMax();
    }
    public ArrayList<Integer> GetANRDefault()
    {
        return product.activityMemory.GetANRDefault();
    }
    public ArrayList<Integer> GetHLG()
    {
        return product.activityMemory.GetHLGValue();
    }
    public ArrayList<Integer> GetMLG()
    {
        return product.activityMemory.GetMLGValue();
    }
    public ArrayList<Integer> GetLLG()
    {
        return product.activityMemory.GetLLGValue();
    }

    public int GetTinnitusLevel(EnumDevicePort port)
    {
        return product.activityMemory.GetTinnitusLevel();
    }
    public int GetTinnitusType(EnumDevicePort port)
    {
        return product.activityMemory.GetTinnitusType();
    }
    public ArrayList<Integer> GetMPOValue()
    {
        return product.activityMemory.GetMPOValue();
    }

    public boolean GetEnabledEQ()
    {
        return product.activityMemory.GetEnabledEQ();
    }
    public boolean GetEnabledANR()
    {
        return product.activityMemory.GetEnabledANR();
    }
    public boolean GetEnabledFreLower()
    {
        return product.activityMemory.GetEnabledFreLower();
    }
    public boolean GetEnabledTinnitus(EnumDevicePort port)
    {
        return product.activityMemory.GetEnabledTinnitus();
    }
    public boolean GetEnabledTinnitusMicMix(EnumDevicePort port)
    {
        return product.activityMemory.GetEnabledTinnitusMicMix();
    }

    public Memory GetActivityMemory()
    {
        return product.activityMemory;
    }

    /**
     * These getters read fields of wirelessControl, for example batteryLevel, which
     * onCharacteristicRead updates.
     */
    public double GetNoiseEstimateLevel()
    {
        return wirelessControl.currentNoiseEstimateLevel;
    }
    public String GetName()
    {
        return deviceInfo.name;
    }
    public String GetAddress()
    {
        return deviceInfo.address;
    }
    public String GetSerialNumber()
    {
        return deviceInfo.serialNumber;
    }
    public int GetBattery()
    {
        return wirelessControl.batteryLevel;
    }

    public String GetDSPVersion()
    {
        return wirelessControl.DSPVersion;
    }

    /**
     * Count minus one, e.g. 4 memories give index 3; a count of 0 gives -1.
     */
    public int GetMemoryMaxIndex()
    {
        return product.memoryCount-1;
    }
    public int GetMemoryCount()
    {
        return product.memoryCount;
    }
    public int GetMemoryIndex()
    {
        return wirelessControl.memoryIndex;
    }
    public boolean isMute()
    {
        return wirelessControl.isMute;
    }
    public int GetVolume()
    {
        return wirelessControl.volume;
    }
    public int GetVolumeMin()
    {
        return wirelessControl.volumeMin;
    }
    public int GetVolumeMax()
    {
        return wirelessControl.volumeMax;
    }
    public int GetVolumeDefault()
    {
        return wirelessControl.volumeDefault;
    }
    /**
     * BestFitting reads this value, so changing it changes the volume passed to
     * product.BestFitting.
     */
    public void SetVolumeDefault(int value)
    {
        wirelessControl.volumeDefault = value;
    }
    public int GetVolumeStep()
    {
        return wirelessControl.volumeStep;
    }
    public int GetIndicatorEvent()
    {
        return wirelessControl.indicatorEvent;
    }
    public int GetIndicatorLevel()
    {
        return wirelessControl.indicatorLevel;
    }

    /**
     * These three forward one kind of memory data to the product as its default, maximum or
     * minimum values.
     */
    public void SetDataDefault(EnumMemoryData data, int[] values)
    {
        product.UpdateDataDefault(data, values);
    }
    public void SetDataMax(EnumMemoryData data, int[] values)
    {
        product.UpdateDataMax(data, values);
    }
    public void SetDataMin(EnumMemoryData data, int[] values)
    {
        product.UpdateDataMin(data, values);
    }

    /**
     * Builds the DSP Set_Hipro frame from the shared command table with no data section set here;
     * DoEventDSP sends it right after the DSP Connect reply passes.
     */
    private ResultInfo SetHipro()
    {
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.DSP;
        transferInfo.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> commandInfos = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp setHipro = EnumCmdDsp.Set_Hipro;
        // The looked-up entry is cast to DataTransferForDSP; Encoding then uses it as the DSP part
        // of the frame.
        transferInfo.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(setHipro, commandInfos);
        System.out.println("SetHipro()");
        ResultInfo resultInfo = transferInfo.Encoding();
        resultInfo.event = setHipro.name();
        return resultInfo;
    }

    /**
     * Combines the Set_Hipro frame with the product's GetExecutionStatus command through AddInfo
     * into one ResultInfo.
     */
    private ResultInfo SetHipro2()
    {
        return SetHipro().AddInfo(product.GetExecutionStatus());
    }

    /**
     * The data section is {type, 1 or 0}, where the second value is the pressed state last
     * recorded by UpdateTouchConnection.
     */
    private ResultInfo SetTouchConnection(int type)
    {
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.BLE;
        transferInfo.netAddress = EnumNetAddress.Local;
        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        dataTransferForBLE.setCmdBle(EnumCmdBle.CMD_BLE_TOUCH_CONNECTION);
        int IsPress_ = IsPress ? 1 : 0;
        int[] data = new int[]{type, IsPress_};
        transferInfo.dataTransferForBLE = dataTransferForBLE;
        transferInfo.dataTransferForBLE.DataSection = data;
        ResultInfo resultInfo = transferInfo.Encoding();
        resultInfo.event = EnumCmdBle.CMD_BLE_TOUCH_CONNECTION.name();
        return resultInfo;
    }

    /**
     * 联机命令，密码按高、中、低三个字节放入数据段
     */
    private ResultInfo Connect(int verifyKey){
        // Example for the byte split described above: verifyKey 0x123456 gives {0x12, 0x34, 0x56}.
        // The masks keep each value in 0 to 255, and any bits above the low 24 are dropped.
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.DSP;
        transferInfo.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> commandInfos = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp connect = EnumCmdDsp.Connect;
        transferInfo.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(connect, commandInfos);
        // Overwrites the table entry's data section with the password bytes just before encoding.
        transferInfo.dataTransferForDSP.DataSection = new int[]{
                (0xFF0000 & verifyKey) >> 16, (0xFF00 & verifyKey) >> 8, 0xFF & verifyKey
        };
        ResultInfo resultInfo = transferInfo.Encoding();
        if(resultInfo.isSuccess){
            System.out.println(TAG + ": Connect() " + transferInfo);
        }
        resultInfo.event = connect.name();
        return resultInfo;
    }

    public void ShowProductDetails()
    {
        product.ShowProductDetails();
    }


//---------------------------------This is gatt callback.

    private boolean getCharacters(List<BluetoothGattService> services)
    {
        // All three are cleared first so references from a previous connection cannot survive a
        // new discovery.
        characterWrite = null;
        characterNotify = null;
        characterBattery = null;

        for (BluetoothGattService service : services)
        {
            String uuid = service.getUuid().toString();

            // Services are matched by UUID string ignoring case; the characteristics are matched
            // by UUID compareTo.
            if ("0000ff20-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid))
            {
                LogUtil.w(TAG, "getCharacters=========== RIC_Service");
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics == null)
                {
                    LogUtil.e(TAG, "RIC_Service getCharacteristics()==null");
                    return false;
                }
                for (BluetoothGattCharacteristic characteristic : characteristics)
                {
                    if (characteristic.getUuid().compareTo(UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== RIC_Character_WRITE");
                        characterWrite = characteristic;
                    } else if (characteristic.getUuid().compareTo(UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== RIC_Character_NOTIFY");
                        characterNotify = characteristic;
                        // A missing permission aborts the whole discovery with false, so
                        // initialize() is not called.
                        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
                        {
                            return false;
                        }
                        boolean characterNotification = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                        LogUtil.e(TAG, "getCharacters: " + (characterNotification ? "Notification Success !" : "Notification Fail !"));
                    }
                }
            } else if ("0000180f-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid))
            {
                LogUtil.w(TAG, "getCharacters=========== Battery_Service");
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics == null)
                {
                    LogUtil.e(TAG, "Battery_Service getCharacteristics()==null");
                    return false;
                }
                for (BluetoothGattCharacteristic characteristic : characteristics)
                {
                    if (characteristic.getUuid().compareTo(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== Battery_Character");
                        characterBattery = characteristic;
                        boolean characterNotification = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                        LogUtil.e(TAG, "characterBattery: " + (characterNotification ? "Notification Success !" : "Notification Fail !"));
                    }
                }
            }
        }
        // Also true when none of the services matched; in that case characterWrite stays null and
        // every writeGeneral call returns false.
        return true;
    }



    /**
     * Starts the handshake by sending the CMD_BLE_VERIFY query; the device's answer comes back as
     * a notification handled by DoEventBT. A null product is only logged.
     */
    private void initialize()
    {
        if (product == null)
        {
            LogUtil.d(TAG, "initialize() product == null");
        }

        sendCommand(IsNeedVerify());
    }

    /**
     * Passed to connectGatt; the callbacks chain as connection change, MTU change, service
     * discovery, then notification-driven handshake.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            super.onConnectionStateChange(gatt, status, newState);

            // Any status other than GATT_SUCCESS closes the handle and reports the resulting
            // state.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                // newState is compared with the values EnumConnectionState reports for CONNECTED
                // and DISCONNECTED.
                if (newState == EnumConnectionState.CONNECTED.getValue())
                {
                    LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name() + " ==> 连接成功");

                    if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
                    {
                        return;
                    }


                    // 请求较大的MTU，确保数据包不超过MTU大小
                    boolean isRequest = mBluetoothGatt.requestMtu(247);

                    // Service discovery starts from onMtuChanged once the MTU exchange ends, or
                    // right here when the request could not be sent.
                    if (isRequest)
                    {
                        LogUtil.w(TAG, "onConnectionStateChange(): MTU请求已发送，等待响应");
                    } else
                    {
                        LogUtil.w(TAG, "onConnectionStateChange(): MTU请求发送失败");
                        mBluetoothGatt.discoverServices();
                    }
                    // Returns without posting an event: CONNECTED is announced later by the
                    // handshake in DoEventDSP, not when the link comes up.
                    return;
                } else if (newState == EnumConnectionState.DISCONNECTED.getValue())
                {
                    LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name() + " ==> 断开连接");
                } else
                {
                    LogUtil.e(TAG, "onConnectionStateChange() newState = " + newState);
                }

                // close() sets DISCONNECTED only when it actually released the handle, and the
                // event below carries whatever state results.
                close();
            } else
            {
                LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name()  + " ==> 失败, status = " + status + " , newState = " + newState);
                close();
            }
            // Sticky, so subscribers that register later still receive the latest state for this
            // port.
            EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] receiveData = KeyUtil.receiveDataDecrypt(characteristic.getValue());
            LogUtil.d(TAG, "Changed [" + receiveData.length + "]: " + ConvertUtil.bytesToHex2(receiveData));
            // Frames shorter than 2 bytes are dropped before the CRC check.
            if (receiveData.length < 2)
            {
                return;
            }
            if (CRCUtil.isPassCRC(receiveData))
            {
                String keyBoardMacAddress = gatt.getDevice().getAddress();
                // Frames whose source address differs from deviceInfo.address are discarded, so
                // this Device only reacts to its own device.
                if (!deviceInfo.address.equalsIgnoreCase(keyBoardMacAddress))
                {
                    LogUtil.e(TAG, "Changed() Address Error: " + deviceInfo.address + " ==>>>" + keyBoardMacAddress);
                    return;
                }
                // Before CONNECTED, every valid frame feeds the handshake in this class;
                // afterwards this class no longer parses frames and leaves them to EventBus
                // subscribers of GeneralEvent.
                if (mConnectionState == EnumConnectionState.CONNECTED)
                {
                    EventBus.getDefault().post(new GeneralEvent(mPort, receiveData));
                } else
                {
                    DoGeneralEvent(receiveData);
                }
            } else
            {
                LogUtil.d(TAG, "Changed() data did not pass CRC");
            }
        }

        // Only the battery characteristic is interpreted; any other read value is just logged.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (characteristic != null && characteristic.getValue() != null)
            {
                byte[] data = characteristic.getValue();
                String UUID = characteristic.getUuid().toString();
                if ("00002a19-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(UUID))
                {
                    LogUtil.d(TAG, "onRead() UUID_Battery " + "[" + mPort.name() + "] " + ConvertUtil.bytesToHex2(data));
                    // Only the first byte of the value is used as the battery level.
                    wirelessControl.batteryLevel = data[0];
                    EventBus.getDefault().post(new BatteryEvent(mPort));
                } else
                {
                    LogUtil.d(TAG, "onRead() " + ConvertUtil.bytesToHex2(data));
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            super.onCharacteristicWrite(gatt, characteristic, status);
            LogUtil.d(TAG, "onCharacteristicWrite() status = " + status);
        }

        // Runs after onMtuChanged triggers discovery; the handshake begins only when getCharacters
        // returns true.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            super.onServicesDiscovered(gatt, status);
            List<BluetoothGattService> services = gatt.getServices();
            if (services == null)
            {
                LogUtil.e(TAG, "onServicesDiscovered() gatt.getServices() == null");
                return;
            }
            LogUtil.e(TAG, "onServicesDiscovered() ==>");
            if (getCharacters(services)) //获取完 Write Notification Battery 后开始初始化
            {
                initialize();
            }
        }

        // Logs the outcome, then starts service discovery whether or not the MTU exchange succeeded.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {
            super.onMtuChanged(gatt, mtu, status);
            LogUtil.e(TAG, "onMtuChanged: ===============");
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                LogUtil.e(TAG, "onMtuChanged: Success!  mtu === " + mtu);
            } else
            {
                LogUtil.e(TAG, "onMtuChanged: Fail !!!");
            }
            if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
            {
                return;
            }
            gatt.discoverServices();
        }
    };

//---------------------------------This is do general event.

    private void DoGeneralEvent(byte[] receiveData)
    {
        // Entry point for handshake frames that arrive before CONNECTED.
        LogUtil.e(TAG, "DoGeneralEvent: data[" + receiveData.length + "]: " + ConvertUtil.bytesToHex2(receiveData));

        //解析协议
        DataTransfer transferInfo = new DataTransfer();
        // Decoding fills transferInfo.protocol and puts the protocol-specific object in
        // resultInfo.object, which is cast according to that protocol below.
        ResultInfo resultInfo = transferInfo.Decoding(receiveData);
        EnumProtocol protocol = transferInfo.protocol;
        LogUtil.w(TAG, "DoGeneralEvent: protocol ====>>>> " + protocol);
        if (protocol == EnumProtocol.BLE)
        {
            DoEventBT((DataTransferForBLE) resultInfo.object);
        } else if (protocol == EnumProtocol.DSP)
        {
            DoEventDSP((DataTransferForDSP) resultInfo.object);
        } else
        {
            LogUtil.e(TAG, "DoGeneralEvent: Error ==> " + protocol);
        }
    }

    /**
     * Handles the BLE half of the handshake: VERIFY reply, then either DSP Connect directly or the
     * RANDOM then KEY exchange first. Other BLE commands are ignored.
     */
    private void DoEventBT(DataTransferForBLE dataTransferForBLE)
    {
        int[] rxData = dataTransferForBLE.DataSection;
        EnumCmdBle cmdBle = dataTransferForBLE.cmdBle;
        LogUtil.w(TAG, "DoEventBT: " + cmdBle.name() + " <==> " + ConvertUtil.bytesToHex2(rxData, " "));
        switch (cmdBle)
        {
            // Updates the flags from the reply; when needVerifyByKey is false the random/key
            // exchange is skipped and the DSP Connect goes out straight away.
            case CMD_BLE_VERIFY:
                //权限验证
                UpdateVerify(rxData);
                if (!needVerifyByKey)
                {
                    LogUtil.d(TAG, "DoEventBT: 无需蓝牙鉴权行为，初始化DSP");
                    sendCommand(Connect(deviceInfo.password));
                } else
                {
                    sendCommand(GetRandom());
                }
                break;
            // Stores the device's random numbers and immediately answers with the key derived from
            // them.
            case CMD_BLE_RANDOM:
                //返回设备的随机数
                UpdateRandom(rxData);
                sendCommand(VerifyKeys());
                break;
            // IsPass comes from UpdateKeys, where 0 means passed.
            case CMD_BLE_KEY:
                //返回密码是否验证通过
                UpdateKeys(rxData);
                if (IsPass)
                {
                    //把密码给到Connect方法中
                    sendCommand(Connect(deviceInfo.password));
                } else
                {
                    LogUtil.e(TAG, "DoEventBT: 密码验证不通过！");
                    // A failed key check ends the handshake as DISCONNECTED and publishes it as a
                    // sticky event.
                    mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
                    EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the DSP half of the handshake. A passing Connect reply leads to Set_Hipro and
     * CONNECTED; a GetExecutionStatus reply sets CONNECTED or DISCONNECTED from the product's
     * parse result.
     */
    private void DoEventDSP(DataTransferForDSP dataTransferForDSP)
    {
        int[] rxData = dataTransferForDSP.DataSection;
        EnumCmdDsp cmdDsp = dataTransferForDSP.CommandInfo.cmdDsp;
        LogUtil.w(TAG, "DoEventDSP: [" + ConvertUtil.intToHex(cmdDsp.getValue()) + "] " + cmdDsp.name() + " <==> " + ConvertUtil.bytesToHex2(rxData, " "));

        // The Connect reply uses the same pass rule as the key reply: first element 0 means
        // passed.
        if (cmdDsp == EnumCmdDsp.Connect)
        {
            UpdateKeys(rxData);
            LogUtil.e(TAG, "DoEventDSP: Connect ==> IsPass: " + IsPass);
            if (IsPass)
            {
                // Set_Hipro is sent before the state changes, and the state changes before the
                // event is posted; from this point notifications go to EventBus instead of this
                // handshake.
                sendCommandDelay(SetHipro(), 120);
                mConnectionState = EnumConnectionState.CONNECTED;//【已连接】
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            } else
            {
                mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }
        } else if (cmdDsp == EnumCmdDsp.GetExecutionStatus)
        {
            // The product parses the status; its isSuccess alone decides the state set below.
            ResultInfo resultInfo = product.UpdateExecutionStatus(rxData);
            // Rebuilds a command value from the first three bytes, low byte first, with 0x80 OR-ed
            // into the top byte, e.g. {0x01, 0x02, 0x03} gives 0x830201; it is used only to name
            // the last command in the log and needs at least three elements.
            int cmd = ((rxData[2] | 0x80) << 16) | (rxData[1] << 8) | rxData[0];
            LogUtil.w(TAG, "DoEventDSP: GetExecutionStatus ==> lastCommand : " + EnumCmdDsp.get(cmd).name());
            if (resultInfo.isSuccess)
            {
                LogUtil.e(TAG, "The previous operation was Success!");
                mConnectionState = EnumConnectionState.CONNECTED;//（已连接）
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            } else
            {
                LogUtil.e(TAG, "The previous operation was abnormal!!!");
                mConnectionState = EnumConnectionState.DISCONNECTED;//（已断开）
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }
        }
    }

    /**
     * Builds the CMD_BLE_VERIFY query with no data section; it is the first frame sent after
     * discovery.
     */
    private ResultInfo IsNeedVerify()
    {
        DataTransfer transferInfo = new DataTransfer();
        transferInfo.protocol = EnumProtocol.BLE;
        transferInfo.netAddress = EnumNetAddress.Local;
        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        dataTransferForBLE.setCmdBle(EnumCmdBle.CMD_BLE_VERIFY);
        transferInfo.dataTransferForBLE = dataTransferForBLE;
        ResultInfo resultInfo = transferInfo.Encoding();
        resultInfo.event = EnumCmdBle.CMD_BLE_VERIFY.name();
        return resultInfo;
    }

    /**
     * 依据目标最佳助听器效果，做数据适配
     *
     * @param best
     * @return
     */
    public Memory BestFitting(TargetData best)
    {
        // Passes the target together with the current default volume to the product, which returns
        // the fitted Memory.
        return product.BestFitting(best, GetVolumeDefault());
    }

}
