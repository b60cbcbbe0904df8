/*
 * Manages one Bluetooth LE GATT link for one ear port. It takes the link from connecting, through
 * an authentication handshake, to a connected state, and exposes the device's memory, EQ and
 * wireless settings held in a Product and a WirelessControl. connect() opens the GATT; the
 * callback requests an MTU of 247, discovers services once the MTU changes, getCharacters() caches
 * the write, notify and battery characteristics, and initialize() sends the verify query. Incoming
 * notifications are decrypted, CRC-checked and matched to the expected address; until the state is
 * CONNECTED they drive the handshake in DoEventBT and DoEventDSP, and after that they are posted
 * on EventBus as GeneralEvent. Every connection change is published as a sticky ConnectionEvent,
 * and outgoing commands are encrypted packet by packet in writeGeneral().
 */
package com.cyralix.soundlink2;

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
import com.cyralix.soundlink2.bestfit.TargetData;
import com.cyralix.soundlink2.data.enums.EnumCmdBle;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumMemoryData;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForBLE;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.ResultInfo;
import com.cyralix.soundlink2.event.BatteryEvent;
import com.cyralix.soundlink2.event.ConnectionEvent;
import com.cyralix.soundlink2.event.GeneralEvent;
import com.cyralix.soundlink2.product.Product;
import com.cyralix.soundlink2.product.modules.memory.Memory;
import com.cyralix.soundlink2.wireless.WirelessControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName: Device
 * Package: com.cyralix.soundlink2
 * Description: 设备类
 */
public class Device
{
    private static final String TAG = "Device";
    private static Device mInstance;

    // region <<--------------------------------------属性-------------------------------------->>

    private final int PressTimes = 3 * 5;

    // 端口，用于区分左右耳
    public EnumDevicePort mPort = EnumDevicePort.Left;

    // 连接状态
    public EnumConnectionState mConnectionState = EnumConnectionState.DISCONNECTED;

    // 蓝牙Gatt
    private BluetoothGatt mBluetoothGatt;

    // 蓝牙设备
    private BluetoothDevice mBluetoothDevice;

    /**
     * Supplies the port at construction, the password placed in the DSP Connect command, and the
     * address that every incoming notification must match.
     */
    public DeviceInfo deviceInfo;

    /**
     * Holds the memory count, the active memory and the best-fit logic; the EQ, ANR, MPO and level
     * getters below all read through its activityMemory.
     */
    public Product product;

    public Boolean IsActiveDisconnect = false;

    // 指令列表
    public ArrayList<ResultInfo> commandList;

    // 上下文对象
    private Context mContext;

    /**
     * Assigned by getCharacters() during service discovery; writeGeneral() refuses to send while
     * it is null, and disconnect() clears it.
     */
    private BluetoothGattCharacteristic characterWrite;
    /**
     * Notifications are enabled on this characteristic during discovery and disabled again in
     * disconnect() before the link is dropped.
     */
    private BluetoothGattCharacteristic characterNotify;
    /**
     * Read by readBattery(); onCharacteristicRead stores the first byte of its value as the
     * battery level.
     */
    private BluetoothGattCharacteristic characterBattery;

    // region <<-------------------------------无线控制属性------------------------------->>

    public WirelessControl wirelessControl;

    // 当前双耳配对状态
    public int binauralPairingStatus;

    // 同步音量状态
    public int synchronizationVolumeStatus;

    // 反馈测试次数
    public int feedbackTestCount;

    // 最大反馈测试次数
    public int feedbackMax = 5;

    // 重置状态
    public int resetStatus;

    // endregion

    // endregion

    // region <<--------------------------------------构造-------------------------------------->>

    public Device()
    {
        // Delegates with a fresh DeviceInfo, so the port and address come from that object's
        // defaults.
        this(new DeviceInfo());
    }

    public Device(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
        // Overrides the Left default given in the field initializer, so the port always follows
        // deviceInfo.
        mPort = deviceInfo.port;

        // Each Device owns its own WirelessControl and Product, so left and right instances never
        // share settings.
        wirelessControl = new WirelessControl();
        product = new Product();
    }

    // endregion

    public void connect(Context context, BluetoothDevice device)
    {
        // Reset first, so a null device or a missing permission leaves DISCONNECTED rather than a
        // state left over from an earlier connection.
        mConnectionState = EnumConnectionState.DISCONNECTED;

        if (null == device)
        {
            LogUtil.d(TAG, "connect() bluetoothDevice == null");
            return;
        }

        // Stored before the permission check, so disconnect() and the later permission checks have
        // a context even when connecting stops here.
        mBluetoothDevice = device;
        mContext = context;

        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }

        LogUtil.d(TAG, "connect(): " + mPort.name() + " ==> " + mBluetoothDevice.getName() + ", " + mBluetoothDevice.getAddress());
        // CONNECTING lasts until DoEventDSP sets CONNECTED or a failure sets DISCONNECTED; while
        // it is not CONNECTED, onCharacteristicChanged routes frames to the handshake handlers.
        mConnectionState = EnumConnectionState.CONNECTING;
        if (null != mBluetoothGatt)
        {
            mBluetoothGatt.close();
        }
        // 关闭自动连接，使用LE传输
        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Clears the cached characteristics, turns off notifications, asks the GATT to disconnect and
     * marks the port DISCONNECTED; the GATT object is released by close(), which the callback runs
     * when the link drops.
     */
    public void disconnect()
    {
        // 断开之前先释放所有指令操作的特性
        if (characterWrite != null)
            characterWrite = null;

        if (characterNotify != null)
        {
            // This must run before mBluetoothGatt.disconnect(), because setNotification needs the
            // GATT object.
            setNotification(characterNotify, false);
            characterNotify = null;
        }

        if (characterBattery != null)
            characterBattery = null;

        // Without BLUETOOTH_CONNECT permission the method returns here, after the characteristics
        // are cleared but before the state and mBluetoothDevice change.
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }

        if (null == mBluetoothGatt)
        {
            LogUtil.e(TAG, "disconnect() error <<<------------>>> mBluetoothGatt is null !!!");
        }
        else
        {
            LogUtil.e(TAG, "disconnect: ===========>>>> " + mBluetoothGatt.getDevice().getName() + ", " + mBluetoothGatt.getDevice().getAddress());
            mBluetoothGatt.disconnect();
        }

        // Set at once; the later onConnectionStateChange callback then calls close() and posts the
        // sticky ConnectionEvent.
        mConnectionState = EnumConnectionState.DISCONNECTED;
        mBluetoothDevice = null;
    }

    /**
     * @implNote 读取设备电量
     */
    public void readBattery()
    {
        // The read is asynchronous: the value arrives in onCharacteristicRead, which updates
        // wirelessControl.batteryLevel and posts a BatteryEvent.
        LogUtil.e(TAG, "readBattery: ==>>> " + mPort.name() + " ==>>>" + (null == mBluetoothDevice ? null : mBluetoothDevice.getAddress()));
        readCharacteristic(characterBattery);
    }

    /**
     * @param result 待发送的指令
     * @implNote 向设备发送协议指令
     */
    public void sendCommand(ResultInfo result)
    {
        // A ResultInfo can hold several packets. Each packet is written in order with no pause
        // between writes, and the boolean that writeGeneral returns is not checked.
        ArrayList<int[]> list = result.getDataList();

        for (int i = 0; i < list.size(); i++)
        {
            writeGeneral(list.get(i));
            LogUtil.e(TAG, "sendCommand【" + mPort.name() + "】 Event ==> " + result.event + " Data：==> " + ConvertUtil.bytesToHex(list.get(i), " "));
        }
    }

    /**
     * @implNote 向设备发送协议指令，每包之间间隔 intervalTime 毫秒
     */
    public void sendCommandDelay(ResultInfo result, long intervalTime)
    {
        // Works like sendCommand but sleeps intervalTime ms after every packet, including the
        // last, on the calling thread; with 120 ms and three packets the caller is held for 360
        // ms.
        ArrayList<int[]> list = result.getDataList();

        for (int i = 0; i < list.size(); i++)
        {
            writeGeneral(list.get(i));
            LogUtil.e(TAG, "sendCommandDelay【" + mPort.name() + "】 Event ==> " + result.event + " Data：==> " + ConvertUtil.bytesToHex(list.get(i), " "));
            try
            {
                Thread.sleep(intervalTime);
            }
            catch (InterruptedException e)
            {
                // An interrupt only cuts the current pause short; the loop goes on with the next
                // packet.
                e.printStackTrace();
            }
        }
    }

    // region <<-------------------------------系统方法------------------------------->>

    /**
     * @param data 原数据
     * @implNote 加密后写入数据
     */
    public boolean writeGeneral(int[] data)
    {
        // Encryption runs before the null checks, so it happens even when the write is then
        // refused.
        byte[] newData = KeyUtil.sendDataEncrypt(data);

        if (mBluetoothGatt == null)
        {
            LogUtil.d(TAG, "writeGeneral() BluetoothGatt is null");
            return false;
        }

        if (null == characterWrite)
        {
            LogUtil.d(TAG, "writeGeneral() characterWrite is null");
            return false;
        }

        // The bytes are staged on the characteristic object itself, so the writeCharacteristic
        // call that follows sends exactly these bytes.
        characterWrite.setValue(newData);
        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return false;
        }
        // Android allows one outstanding GATT operation, and writeCharacteristic returns false
        // when it cannot queue the write; one retry is made after 200 ms, and its result is
        // returned as is.
        boolean isWrite = mBluetoothGatt.writeCharacteristic(characterWrite);

        if (!isWrite)
        {
            LogUtil.d(TAG, "writeGeneral() Again !!!");
            try
            {
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            isWrite = mBluetoothGatt.writeCharacteristic(characterWrite);
        }

        LogUtil.e(TAG, "writeGeneral()" + mPort.name() + " ==>>>" + mBluetoothDevice.getAddress() + " ==>>> " + (isWrite ? "successfully !" : "fail !"));

        return isWrite;
    }

    /**
     * @param characteristic 读取特性
     * @implNote 读取数据
     */
    private void readCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        // Before discovery, or after disconnect(), the characteristic is null and the read is
        // skipped with only a warning.
        if (null == characteristic)
        {
            LogUtil.w(TAG, "readBattery: characterBattery is null");
            return;
        }

        if (null == mBluetoothGatt)
        {
            LogUtil.d(TAG, "readCharacteristic() BluetoothGatt is null");
            return;
        }

        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }

        // This only queues the read; the value comes back later in onCharacteristicRead.
        boolean readCharacter = mBluetoothGatt.readCharacteristic(characteristic);
        LogUtil.e(TAG, "readCharacteristic ==>>> " + (readCharacter ? "successfully !" : "fail !"));
    }

    /**
     * @implNote Service、Characteristic初始化工作，获取必要的Service、Characteristic对象，便于使用
     */
    private boolean getCharacters(List<BluetoothGattService> serviceList)
    {
        // Cleared first, so a characteristic that this discovery round does not find cannot
        // survive from an earlier connection.
        characterWrite = null;
        characterNotify = null;
        characterBattery = null;

        // Services other than the two matched below are ignored. A missing service leaves its
        // characteristics null but still returns true, and writeGeneral then returns false for
        // every send.
        for (BluetoothGattService service : serviceList)
        {
            String serviceUuid = service.getUuid().toString();

            // region <<-----------Service部分------------>>
            if ("0000ff20-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(serviceUuid))
            {
                LogUtil.w(TAG, "getCharacters=========== RIC_Service");
                List<BluetoothGattCharacteristic> charList = service.getCharacteristics();

                if (null == charList)
                {
                    LogUtil.e(TAG, "RIC_Service getCharacteristics()==null");
                    // Returning false here stops onServicesDiscovered from calling initialize(),
                    // so no handshake starts.
                    return false;
                }

                for (BluetoothGattCharacteristic character : charList)
                {
                    if (character.getUuid().compareTo(UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== RIC_Character_WRITE");
                        characterWrite = character;
                    }
                    else if (character.getUuid().compareTo(UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== RIC_Character_NOTIFY");
                        characterNotify = character;
                        // 设置Notification
                        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
                        {
                            return false;
                        }
                        // Enables delivery of this characteristic's notifications to
                        // onCharacteristicChanged on the Android side.
                        boolean isNotify = mBluetoothGatt.setCharacteristicNotification(characterNotify, true);
                        LogUtil.e(TAG, "getCharacters: " + (isNotify ? "Notification Success !" : "Notification Fail !"));
                    }
                }
            }
            // endregion

            // region <<-----------电池部分------------>>
            else if ("0000180f-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(serviceUuid))
            {
                LogUtil.w(TAG, "getCharacters=========== Battery_Service");
                List<BluetoothGattCharacteristic> charList = service.getCharacteristics();

                if (null == charList)
                {
                    LogUtil.e(TAG, "Battery_Service getCharacteristics()==null");
                    return false;
                }

                for (BluetoothGattCharacteristic character : charList)
                {
                    // 电池的特性
                    if (character.getUuid().compareTo(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")) == 0)
                    {
                        LogUtil.w(TAG, "getCharacters=========== Battery_Character");
                        characterBattery = character;

                        // 设置电池的Notification
                        boolean isNotify = mBluetoothGatt.setCharacteristicNotification(characterBattery, true);
                        // The battery characteristic is cached in any case; the notify result is
                        // only logged.
                        LogUtil.e(TAG, "characterBattery: " + (isNotify ? "Notification Success !" : "Notification Fail !"));
                    }
                }
            }
            // endregion
        }

        return true;
    }

    /**
     * @implNote 发现Service、Characteristic之后，发送是否需要鉴权的检测指令
     */
    private void initialize()
    {
        // A null product is only logged, because the verify query built by IsNeedVerify does not
        // use product.
        if (null == product)
        {
            LogUtil.d(TAG, "initialize() product == null");
        }

        // This is the first step of the handshake: a CMD_BLE_VERIFY query whose reply DoEventBT
        // handles.
        sendCommand(IsNeedVerify());
    }

    /**
     * @param data 接收到的数据
     * @implNote 通用事件处理
     */
    private void DoGeneralEvent(byte[] data)
    {
        // Reached only while the state is not CONNECTED. It decodes the frame and dispatches it by
        // protocol to the BLE or the DSP handshake handler.
        LogUtil.e(TAG, "DoGeneralEvent: data[" + data.length + "]: " + ConvertUtil.bytesToHex2(data));

        DataTransfer dataTransfer = new DataTransfer();

        // Decoding sets dataTransfer.protocol as a side effect and returns the payload in
        // result.object, which is cast to the type that matches that protocol.
        ResultInfo result = dataTransfer.Decoding(data);

        EnumProtocol cmd = dataTransfer.protocol;
        LogUtil.w(TAG, "DoGeneralEvent: protocol ====>>>> " + cmd);

        if (cmd == EnumProtocol.BLE)
        {
            DataTransferForBLE dataTransferForBluetooth = (DataTransferForBLE) result.object;
            DoEventBT(dataTransferForBluetooth);
        }
        else if (cmd == EnumProtocol.DSP)
        {
            DataTransferForDSP dataTransferForDSP = (DataTransferForDSP) result.object;
            DoEventDSP(dataTransferForDSP);
        }
        else
        {
            LogUtil.e(TAG, "DoGeneralEvent: Error ==> " + cmd);
        }
    }

    /**
     * BLE side of the handshake: VERIFY, then RANDOM and KEY when key verification is needed, then
     * the DSP Connect carrying deviceInfo.password. BLE commands not listed in the switch are
     * ignored here.
     */
    private void DoEventBT(DataTransferForBLE data)
    {
        LogUtil.w(TAG, "DoEventBT: " + data.cmdBle.name() + " <==> " + ConvertUtil.bytesToHex2(data.DataSection, " "));

        EnumCmdBle cmdBle = data.cmdBle;
        switch (cmdBle)
        {
            case CMD_BLE_VERIFY:
            {
                // Sets needVerifyByKey and needVerifyByPress from the first two bytes; a shorter
                // reply leaves both flags at their previous values, and the branch below uses
                // them.
                UpdateVerify(data.DataSection);

                if (needVerifyByKey)
                {
                    sendCommand(GetRandom());
                }
                else
                {
                    LogUtil.d(TAG, "DoEventBT: 无需蓝牙鉴权行为，初始化DSP");
                    sendCommand(Connect(deviceInfo.password));
                }
            }
            break;

            case CMD_BLE_RANDOM:
            {
                // The random bytes are kept so that VerifyKeys() can derive the key data from
                // them.
                UpdateRandom(data.DataSection);
                sendCommand(VerifyKeys());
            }
            break;

            case CMD_BLE_KEY:
            {
                UpdateKeys(data.DataSection);

                // A failed key check marks the port DISCONNECTED and posts it as a sticky
                // ConnectionEvent, so subscribers that register later still see the result.
                if (!IsPass)
                {
                    LogUtil.e(TAG, "DoEventBT: 密码验证不通过！");
                    mConnectionState = EnumConnectionState.DISCONNECTED;
                    EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
                    return;
                }

                sendCommand(Connect(deviceInfo.password));
            }
            break;
        }
    }

    /**
     * DSP side of the handshake: the Connect reply decides pass or fail, and a GetExecutionStatus
     * reply reports whether the previous command succeeded. Other DSP commands fall through
     * without action.
     */
    private void DoEventDSP(DataTransferForDSP data)
    {
        int[] DataSection = data.DataSection;
        EnumCmdDsp cmd = data.CommandInfo.cmdDsp;

        LogUtil.w(TAG, "DoEventDSP: [" + ConvertUtil.intToHex(cmd.getValue()) + "] " + cmd.name() + " <==> " + ConvertUtil.bytesToHex2(DataSection, " "));

        // Connect()
        if (cmd == EnumCmdDsp.Connect)
        {
            // The Connect reply is read with the same rule as the BLE key reply: a first byte of 0
            // means pass, so IsPass is reused.
            UpdateKeys(DataSection);

            LogUtil.e(TAG, "DoEventDSP: Connect ==> IsPass: " + IsPass);

            if (IsPass)
            {
                // Set_Hipro is sent, with 120 ms after each packet, before the state changes to
                // CONNECTED; frames that arrive before the change still go to DoGeneralEvent.
                sendCommandDelay(SetHipro(), 120L);

                // 设置连接状态
                mConnectionState = EnumConnectionState.CONNECTED;
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }
            else
            {
                // 设置连接状态
                mConnectionState = EnumConnectionState.DISCONNECTED;
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }

            return;
        }

        // GetExecutionStatus()
        if (cmd == EnumCmdDsp.GetExecutionStatus)
        {
            ResultInfo ExecutionStatus = product.UpdateExecutionStatus(DataSection);
            // 由返回数据的前3个字节还原上一条指令
            EnumCmdDsp lastCmd = EnumCmdDsp.get(((DataSection[2] | 0x80) << 16) | (DataSection[1] << 8) | DataSection[0]);

            LogUtil.w(TAG, "DoEventDSP: GetExecutionStatus ==> lastCommand : " + lastCmd.name());

            // A successful earlier operation promotes the port to CONNECTED and a failed one drops
            // it to DISCONNECTED; both are published as sticky events.
            if (ExecutionStatus.isSuccess)
            {
                LogUtil.e(TAG, "The previous operation was Success!");
                // 设置连接状态
                mConnectionState = EnumConnectionState.CONNECTED;
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }
            else
            {
                LogUtil.e(TAG, "The previous operation was abnormal!!!");
                // 设置连接状态
                mConnectionState = EnumConnectionState.DISCONNECTED;
                EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
            }
        }
    }

    // endregion

    // region <<-------------------------------设备常用方法------------------------------->>

    /**
     * @implNote 开启或关闭Notification功能
     */
    public void setNotification(BluetoothGattCharacteristic characteristic, boolean isOpen)
    {
        LogUtil.e(TAG, "setNotification: ");

        if (null == mBluetoothGatt)
        {
            return;
        }

        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        // Only toggles whether the Android stack forwards this characteristic's notifications to
        // onCharacteristicChanged.
        boolean isNotify = mBluetoothGatt.setCharacteristicNotification(characteristic, isOpen);

        LogUtil.e(TAG, "setNotification: " + isOpen + " ==>>> " + (isNotify ? "successfully !" : "fail !"));
    }

    /**
     * @implNote 关闭连接
     */
    public void close()
    {
        // After close(), mBluetoothGatt is null, so writeGeneral, readCharacteristic and
        // setNotification do nothing until connect() runs again.
        if (null == mBluetoothGatt)
        {
            LogUtil.w(TAG, "closeGatt() mBluetoothGatt == null");
            return;
        }
        LogUtil.w(TAG, "closeGatt()");

        if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
        {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mConnectionState = EnumConnectionState.DISCONNECTED;
    }

    // endregion

    // region <<-------------------------------获取指令------------------------------->>

    private static final int EQ_Diff = 10;

    // EQ频点按三段划分的起止索引
    private int[][] EQIndex3 = new int[][]
            {
                    new int[]{ 0, 2 },
                    new int[]{ 3, 10 },
                    new int[]{ 11, 31 }
            };

    /**
     * @implNote 设置3段EQ分布的索引
     * */
    public void SetEQIndex3(int[][] eqIndex3)
    {
        // A replacement is accepted only with exactly as many bands as now (three). Each pair is
        // stored as given, as inclusive [start, end] indices into the EQ list.
        if (null == eqIndex3 || eqIndex3.length != EQIndex3.length)
        {
            return;
        }

        for (int i = 0; i < EQIndex3.length; i++)
        {
            EQIndex3[i] = eqIndex3[i];
        }
    }

    /**
     * @implNote 由各频点EQ值计算3段EQ的平均值
     * */
    public int[] GetEQ()
    {
        // Averages each band over its inclusive index range. With the default ranges, band 0
        // covers indices 0 to 2, so values 4, 5 and 7 give 16 / 3 = 5. The EQ list must have at
        // least 32 entries for the default last band, 11 to 31.
        ArrayList<Integer> EQStaticList = GetEQValue();
        System.out.println(TAG + " GetEQ: EQ === " + EQStaticList);

        int[] result = new int[EQIndex3.length];

        for (int i = 0; i < EQIndex3.length; i++)
        {
            for (int j = EQIndex3[i][0]; j < EQIndex3[i][1] + 1; j++)
            {
                result[i] += EQStaticList.get(j);
            }

            // The divisor is the band width, end + 1 - start; integer division truncates toward
            // zero. For the last default band it is 31 + 1 - 11 = 21.
            result[i] /= EQIndex3[i][1] + 1 - EQIndex3[i][0];
        }
        System.out.println(TAG + " GetEQ: EQ change === " + Arrays.toString(result));

        return result;
    }

    /**
     * @param eqIndex 3段EQ中的段索引
     * @param eq 用户界面上滑动seekBar的进度
     * @implNote 设置EQ值
     * */
    public void SetEQ(int eqIndex, int eq)
    {
        System.out.println(TAG + " position = " + eqIndex + ", progress = " + eq );

        ArrayList<Integer> EQValue = GetEQValue();
        System.out.println(TAG + " EQValue = " + EQValue );

        ArrayList<Integer> EQMin = GetEQMin();
        System.out.println(TAG + " EQMin = " + EQMin );

        // Each point in the chosen band becomes the slider value plus that point's own minimum, so
        // a point with minimum -10 and eq 6 becomes -4. The other bands keep their current values.
        for (int i = EQIndex3[eqIndex][0]; i < EQIndex3[eqIndex][1] + 1; i++)
        {
            EQValue.set(i, eq + EQMin.get(i));
        }
        System.out.println(TAG + " EQValue result = " + EQValue );

        int[] result = new int[EQValue.size()];
        for (int i = 0; i < EQValue.size(); i++)
        {
            result[i] = EQValue.get(i);
        }

        // The full EQ array, untouched bands included, is handed to the active memory's
        // UpdateData2; this method itself writes nothing over Bluetooth.
        product.activityMemory.UpdateData2(EnumMemoryData.EQ, result);
    }

    /**
     * @implNote 更新默认值
     */
    public void SetDataDefault(EnumMemoryData enumMemoryData, int[] dataDefault)
    {
        product.UpdateDataDefault(enumMemoryData, dataDefault);
    }

    /**
     * @implNote 更新最大值
     */
    public void SetDataMax(EnumMemoryData enumMemoryData, int[] dataMax)
    {
        product.UpdateDataMax(enumMemoryData, dataMax);
    }

    /**
     * @implNote 更新最小值
     */
    public void SetDataMin(EnumMemoryData enumMemoryData, int[] dataMin)
    {
        product.UpdateDataMin(enumMemoryData, dataMin);
    }

    /**
     * @implNote 获取记忆数量，注意不是记忆编号MemoryIndex
     */
    public int GetMemoryCount()
    {
        // This is a count, not an index; the highest valid memory index is this value minus one,
        // as GetMemoryMaxIndex returns.
        return product.memoryCount;
    }

    /**
     * @implNote 获取设备SN
     */
    public String GetSerialNumber()
    {
        return deviceInfo.serialNumber;
    }

    /**
     * @implNote 获取设备名称
     */
    public String GetName()
    {
        return deviceInfo.name;
    }

    /**
     * @implNote 获取蓝牙Mac地址
     */
    public String GetAddress()
    {
        return deviceInfo.address;
    }

    /**
     * @implNote 获取当前电池电量
     */
    public int GetBattery()
    {
        // Updated in onCharacteristicRead when a readBattery() reply arrives; until then it keeps
        // whatever WirelessControl holds.
        return wirelessControl.batteryLevel;
    }

    /**
     * @implNote 获取当前DSP版本号
     */
    public String GetDSPVersion()
    {
        return wirelessControl.DSPVersion;
    }

    /**
     * @implNote 获取音量最小值
     */
    public int GetVolumeMin()
    {
        return wirelessControl.volumeMin;
    }

    /**
     * @implNote 获取音量步长
     */
    public int GetVolumeStep()
    {
        return wirelessControl.volumeStep;
    }

    /**
     * 获取音量最大值
     */
    public int GetVolumeMax()
    {
        return wirelessControl.volumeMax;
    }

    /**
     * @implNote 获取当前噪声估计水平
     */
    public double GetNoiseEstimateLevel()
    {
        return wirelessControl.currentNoiseEstimateLevel;
    }

    /**
     * @implNote 获取HLG值
     */
    public ArrayList<Integer> GetHLG()
    {
        return product.activityMemory.GetHLGValue();
    }

    /**
     * @implNote 获取MLG值
     */
    public ArrayList<Integer> GetMLG()
    {
        return product.activityMemory.GetMLGValue();
    }

    /**
     * @implNote 获取LLG值
     */
    public ArrayList<Integer> GetLLG()
    {
        return product.activityMemory.GetLLGValue();
    }

    /**
     * @implNote 获取是否启用EQ
     */
    public boolean GetEnabledEQ()
    {
        return product.activityMemory.GetEnabledEQ();
    }

    /**
     * @implNote 获取是否启用ANR
     */
    public boolean GetEnabledANR()
    {
        return product.activityMemory.GetEnabledANR();
    }

    /**
     * @implNote 获取音量值
     */
    public int GetVolume()
    {
        return wirelessControl.volume;
    }

    /**
     * @implNote 获取MPO值
     */
    public ArrayList<Integer> GetMPOValue()
    {
        return product.activityMemory.GetMPOValue();
    }

    /**
     * @implNote 获取均衡器序列
     */
    public ArrayList<Integer> GetEQValue()
    {
        return product.activityMemory.GetEQValue();
    }

    /**
     * @implNote 获取降噪ANR序列
     */
    public ArrayList<Integer> GetANRValue()
    {
        return product.activityMemory.GetANRValue();
    }

    /**
     * @implNote 获取均衡器默认值
     */
    public ArrayList<Integer> GetEQDefault()
    {
        return product.activityMemory.GetEQDefault();
    }

    /**
     * @implNote 获取默认音量
     */
    public int GetVolumeDefault()
    {
        return wirelessControl.volumeDefault;
    }

    /**
     * @implNote 获取降噪ANR默认值
     */
    public ArrayList<Integer> GetANRDefault()
    {
        return product.activityMemory.GetANRDefault();
    }

    /**
     * @implNote 获取均衡器EQ最大值
     */
    public ArrayList<Integer> GetEQMax()
    {
        return product.activityMemory.GetEQMax();
    }

    /**
     * @implNote 获取降噪ANR最大值
     */
    public ArrayList<Integer> GetANRMax()
    {
        return product.activityMemory.GetANRMax();
    }

    /**
     * @implNote 获取均衡器EQ最小值
     */
    public ArrayList<Integer> GetEQMin()
    {
        return product.activityMemory.GetEQMin();
    }

    /**
     * @implNote 获取降噪ANR最小值
     */
    public ArrayList<Integer> GetANRMin()
    {
        return product.activityMemory.GetANRMin();
    }

    /**
     * @implNote 获取当前Memory的Index
     */
    public int GetMemoryIndex()
    {
        return wirelessControl.memoryIndex;
    }

    /**
     * @implNote 获取最大Memory的Index(GetMemoryCount-1)
     */
    public int GetMemoryMaxIndex()
    {
        // With zero memories this returns -1.
        return product.memoryCount - 1;
    }

    /**
     * @implNote 获取当前的Memory
     */
    public Memory GetActivityMemory()
    {
        return product.activityMemory;
    }

    /**
     * @implNote 设置默认音量
     */
    public void SetVolumeDefault(int volumeDefault)
    {
        wirelessControl.volumeDefault = volumeDefault;
    }

    /**
     * @implNote 获取是否静音
     */
    public boolean isMute()
    {
        return wirelessControl.isMute;
    }

    // endregion

    /**
     * @param targetData 目标增益数据
     * @implNote 最佳适配算法
     */
    public Memory BestFitting(TargetData targetData)
    {
        // Fitting uses the default volume in wirelessControl, so SetVolumeDefault takes effect on
        // the next fit.
        return product.BestFitting(targetData, GetVolumeDefault());
    }

    /**
     * @implNote 最佳适配算法
     */
    public Memory BestFitting(double[] AC_Frequency, double[] AC_Threshold)
    {
        // Frequencies and thresholds must pair one to one, with between 4 and
        // TargetData.Frequency_Count points. For example, 3 points, or 6 frequencies with 5
        // thresholds, throw IllegalArgumentException.
        if (AC_Frequency == null || AC_Threshold == null || AC_Frequency.length < 4 || AC_Threshold.length < 4 || AC_Frequency.length > TargetData.Frequency_Count || AC_Threshold.length > TargetData.Frequency_Count || AC_Frequency.length != AC_Threshold.length)
        {
            throw new IllegalArgumentException("The length of data is error!");
        }

        TargetData target = new TargetData();

        // 气导频率与阈值
        target.AirConduction_Frequency_App = AC_Frequency;
        target.AirConduction_Threshold_App = AC_Threshold;
        // The target gain is derived from the two arrays assigned above, so they must be set
        // before GetTargetGain runs.
        target.TargetCurve_Gain = target.GetTargetGain();

        for (int i = 0; i < target.TargetCurve_Gain.size(); i++)
        {
            System.out.println("BestFitting: " + i + " ==> " + Arrays.toString(target.TargetCurve_Gain.get(i)));
        }

        return product.BestFitting(target, GetVolumeDefault());
    }

    /**
     * @implNote 生成DSP连接指令，数据段为密码的3个字节
     * */
    private ResultInfo Connect(int password)
    {
        DataTransfer dataTransfer = new DataTransfer();

        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> commandTables = CommandDetails.GetInstance().CommandTables;
        // Takes the Connect command's DSP template from the shared command table; only its data
        // section is filled in below.
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.Connect, commandTables);

        // Splits the low 24 bits into big-endian bytes: password 0x123456 gives [0x12, 0x34,
        // 0x56], and any bits above 24 are dropped.
        dataTransfer.dataTransferForDSP.DataSection = new int[]{ ((password & 0xFF0000) >> 16), ((password & 0x00FF00) >> 8), (password & 0x0000FF) };

        ResultInfo result = dataTransfer.Encoding();
        if (result.isSuccess)
        {
            System.out.println(TAG + ": Connect() " + dataTransfer);
        }
        // The event name is set even if encoding failed; sendCommand only uses it for logging.
        result.event = EnumCmdDsp.Connect.name();

        return result;
    }

    /**
     * @implNote 生成Set_Hipro指令
     * */
    private ResultInfo SetHipro()
    {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.Set_Hipro, CommandDetails.GetInstance().CommandTables);

        System.out.println("SetHipro()");
        // Set_Hipro carries no data section of its own here; it is encoded from the table template
        // alone.
        ResultInfo result = dataTransfer.Encoding();
        result.event = EnumCmdDsp.Set_Hipro.name();

        return result;
    }

    /**
     * @implNote Set_Hipro指令并附加执行状态查询指令
     * */
    private ResultInfo SetHipro2()
    {
        // AddInfo adds the execution-status query after Set_Hipro, so a single sendCommand call
        // writes both packets in order.
        return SetHipro().AddInfo(product.GetExecutionStatus());
    }

    /**
     * @implNote 触控连接指令
     * */
    private ResultInfo SetTouchConnection(int isPair)
    {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBluetooth = new DataTransferForBLE();

        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_TOUCH_CONNECTION;
        dataTransferForBluetooth.setCmdBle(cmd);

        // The data section is [isPair, 1 if IsPress else 0]; IsPress comes from the last
        // UpdateTouchConnection.
        int[] dataSection = new int[]{isPair, IsPress ? 1 : 0};

        dataTransfer.dataTransferForBLE = dataTransferForBluetooth;
        dataTransfer.dataTransferForBLE.DataSection = dataSection;

        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();

        return result;
    }

    // region <<-----------------------------------以下都是在协议中才体现的属性----------------------------------->>

    /**
     * @param DataSection 设备返回的数据
     * @implNote 从协议中获取 是否需要鉴权、使用哪种方式进行鉴权
     */
    private ResultInfo UpdateVerify(int[] DataSection)
    {
        if (DataSection == null)
        {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        // Both flags need two bytes. A shorter reply returns a failure result and leaves both
        // flags unchanged.
        if (DataSection.length < 2)
        {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        // 是否需要密钥鉴权
        needVerifyByKey = DataSection[0] == 1;
        // 是否需要长按鉴权
        needVerifyByPress = DataSection[1] == 1;

        return new ResultInfo(true, "", "UpdateVerify");
    }

    /**
     * @implNote 从协议中获取的 是否需要密钥鉴权
     */
    private boolean needVerifyByKey = false;

    /**
     * @implNote 从协议中获取的 是否需要长按鉴权
     */
    private boolean needVerifyByPress = false;

    /**
     * @param DataSection 下发回来的随机数
     * @implNote 保存协议中获取的蓝牙随机值
     */
    private ResultInfo UpdateRandom(int[] DataSection)
    {
        // The data is kept as received; VerifyKeys later passes it to KeyUtil.userSafeKeySum.
        RandomData = DataSection;
        return new ResultInfo(true, "");
    }

    /**
     * @implNote 从协议中获取的 蓝牙随机值
     */
    private int[] RandomData = {};

    /**
     * @param DataSection 下发回来的密码验证结果
     * @implNote 获取密码验证是否通过
     */
    private ResultInfo UpdateKeys(int[] DataSection)
    {
        if (DataSection == null)
        {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        // An empty reply leaves IsPass at its previous value, which starts as false.
        if (DataSection.length < 1)
        {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        // 0表示验证通过
        IsPass = DataSection[0] == 0;

        return new ResultInfo(true, "", "UpdateKeys");
    }

    /**
     * @implNote 是否密码验证通过
     */
    private Boolean IsPass = false;

    /**
     * @param DataSection 下发回来的触碰状态
     * @implNote 获取是否触碰连接
     */
    private ResultInfo UpdateTouchConnection(int[] DataSection)
    {
        if (DataSection == null)
        {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        // An empty reply leaves IsPress unchanged, so SetTouchConnection keeps sending the earlier
        // value.
        if (DataSection.length < 1)
        {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        // 1表示已触碰
        IsPress = DataSection[0] == 1;

        return new ResultInfo(true, "", "UpdateTouchConnection");
    }

    /**
     * @implNote 是否触碰连接
     */
    private Boolean IsPress = false;

    // endregion

    /**
     * @implNote 检测是否需要密钥鉴权
     */
    private ResultInfo IsNeedVerify()
    {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBluetooth = new DataTransferForBLE();

        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_VERIFY;
        dataTransferForBluetooth.setCmdBle(cmd);

        // No data section is set, so the frame is built from the protocol, address and command
        // alone; GetRandom builds its frame the same way.
        dataTransfer.dataTransferForBLE = dataTransferForBluetooth;

        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();

        return result;
    }

    /**
     * @implNote 获取随机值
     */
    private ResultInfo GetRandom()
    {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBluetooth = new DataTransferForBLE();

        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_RANDOM;
        dataTransferForBluetooth.setCmdBle(cmd);

        dataTransfer.dataTransferForBLE = dataTransferForBluetooth;

        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();

        return result;
    }

    /**
     * @implNote 密码合法性验证
     */
    private ResultInfo VerifyKeys()
    {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBluetooth = new DataTransferForBLE();

        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_KEY;
        dataTransferForBluetooth.setCmdBle(cmd);

        dataTransfer.dataTransferForBLE = dataTransferForBluetooth;

        // 由随机值计算密钥校验数据
        int[] keySum = KeyUtil.userSafeKeySum(RandomData);
        // The key data depends entirely on RandomData, so this must follow a CMD_BLE_RANDOM reply
        // within the same handshake.
        dataTransfer.dataTransferForBLE.DataSection = keySum;

        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();

        return result;
    }

    /**
     * Android calls these methods on a Binder thread, not the main thread. The order is connection
     * change, requestMtu, onMtuChanged, discoverServices, onServicesDiscovered, then handshake
     * frames through onCharacteristicChanged.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback()
    {
        /**
         * @implNote 连接状态改变结果
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            super.onConnectionStateChange(gatt, status, newState);

            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                // newState is compared with EnumConnectionState values, so those values must equal
                // the platform's connected and disconnected state codes.
                if (newState == EnumConnectionState.CONNECTED.getValue())
                {
                    LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name() + " ==> 连接成功");
                    if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
                    {
                        return;
                    }

                    // 连接成功之后请求MTU，返回值不一定成功
                    boolean requestMtuSent = mBluetoothGatt.requestMtu(247);

                    if (requestMtuSent)
                    {
                        LogUtil.w(TAG, "onConnectionStateChange(): MTU请求已发送，等待响应");
                    }
                    else
                    {
                        LogUtil.w(TAG, "onConnectionStateChange(): MTU请求发送失败");
                        mBluetoothGatt.discoverServices();
                    }
                    // Returns without posting an event: the state stays CONNECTING until the
                    // handshake ends, and service discovery waits for onMtuChanged unless the MTU
                    // request could not be sent.
                    return;
                }
                else if (newState == EnumConnectionState.DISCONNECTED.getValue())
                {
                    LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name() + " ==> 断开连接");
                }
                else
                {
                    LogUtil.e(TAG, "onConnectionStateChange() newState = " + newState);
                }

                // Any other state under GATT_SUCCESS closes the GATT, which sets DISCONNECTED
                // before the event below is posted.
                close();
            }
            else
            {
                // 蓝牙出现错误
                LogUtil.e(TAG, "onConnectionStateChange() " + mPort.name() + " ==> 失败, status = " + status + " , newState = " + newState);
                // 清理GATT
                close();
            }

            // Posted as sticky, so a subscriber that registers later still gets the last state for
            // this port.
            EventBus.getDefault().postSticky(new ConnectionEvent(mPort, mConnectionState));
        }

        /**
         * @implNote 发现服务结果
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            super.onServicesDiscovered(gatt, status);
            List<BluetoothGattService> services = gatt.getServices();

            if (null == services)
            {
                LogUtil.e(TAG, "onServicesDiscovered() gatt.getServices() == null");
                return;
            }

            LogUtil.e(TAG, "onServicesDiscovered() ==>");

            // initialize() runs only when getCharacters returned true, that is, when neither
            // matched service had a null characteristic list and the permission check passed.
            if (getCharacters(services))
            {
                initialize();
            }
        }

        /**
         * @implNote 读特性结果
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            super.onCharacteristicRead(gatt, characteristic, status);

            if (null == characteristic)
            {
                return;
            }
            if (null == characteristic.getValue())
            {
                return;
            }

            byte[] value = characteristic.getValue();

            // 电池电量特性
            if ("00002a19-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(characteristic.getUuid().toString()))
            {
                LogUtil.d(TAG, "onRead() UUID_Battery [" + mPort.name() + "] " + ConvertUtil.bytesToHex2(value));
                // Only the first byte of the value is used as the level; BatteryEvent carries just
                // the port, and subscribers read the level through GetBattery().
                wirelessControl.batteryLevel = value[0];
                EventBus.getDefault().post(new BatteryEvent(mPort));
            }
            else
            {
                LogUtil.d(TAG, "onRead() " + ConvertUtil.bytesToHex2(value));
            }
        }

        /**
         * @implNote 写数据结果
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            super.onCharacteristicWrite(gatt, characteristic, status);
            LogUtil.d(TAG, "onCharacteristicWrite() status = " + status);
        }

        /**
         * @implNote 设备通知的数据，解密并校验后处理
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            super.onCharacteristicChanged(gatt, characteristic);

            // Decryption comes before every check, so the length, CRC and address tests all apply
            // to the decrypted bytes.
            byte[] data = KeyUtil.receiveDataDecrypt(characteristic.getValue());
            LogUtil.d(TAG, "Changed [" + data.length + "]: " + ConvertUtil.bytesToHex2(data));

            // Frames shorter than two bytes are dropped before the CRC check.
            if (data.length < 2)
            {
                return;
            }

            if (!CRCUtil.isPassCRC(data))
            {
                LogUtil.d(TAG, "Changed() data did not pass CRC");
                return;
            }

            String address = gatt.getDevice().getAddress();
            // Frames whose GATT device address differs from deviceInfo.address, compared
            // case-insensitively, are dropped; deviceInfo.address must therefore be set before any
            // data arrives.
            if (!deviceInfo.address.equalsIgnoreCase(address))
            {
                LogUtil.e(TAG, "Changed() Address Error: " + deviceInfo.address + " ==>>>" + address);
                return;
            }

            // Once CONNECTED, frames go to EventBus subscribers as non-sticky GeneralEvents
            // instead of the handshake handlers.
            if (mConnectionState == EnumConnectionState.CONNECTED)
            {
                EventBus.getDefault().post(new GeneralEvent(mPort, data));
                return;
            }

            DoGeneralEvent(data);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {
            super.onMtuChanged(gatt, mtu, status);
            LogUtil.e(TAG, "onMtuChanged: ===============");

            // Service discovery starts once the MTU exchange ends, whether or not it succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                // MTU改变成功
                LogUtil.e(TAG, "onMtuChanged: Success!  mtu === " + mtu);
            }
            else
            {
                // MTU改变失败
                LogUtil.e(TAG, "onMtuChanged: Fail !!!");
            }
            if (!UiUtil.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT))
            {
                return;
            }
            gatt.discoverServices();
        }
    };

    public void ShowProductDetails()
    {
        product.ShowProductDetails();
    }
}
