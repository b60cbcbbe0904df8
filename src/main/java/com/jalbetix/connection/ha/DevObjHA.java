/*
 * Wraps a DevObjOTA link to a hearing-aid device. It forwards command-group packets through that
 * link and takes over its receive callback. On construction it can run an init sequence: it reads
 * the connection status and both ears' firmware versions, derives the phase flags, and for phase-3
 * firmware requests the system function-key table, then polls until notifyFuncKey has stored it.
 * The has_function_* checks read those stored tables and require both ears when the link is in GRS
 * mode. Handover methods request a role switch over MMI, then poll the GRS status until the role
 * changes or the retries run out.
 */
package com.jalbetix.connection.ha;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jalbetix.connection.INotifyListener;
import com.jalbetix.connection.INotifyRXListener;
import com.jalbetix.connection.ImageVersionInfo;
import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.ha.GRS_STATUS;
import com.jalbetix.ota.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HA设备对象
 */
public class DevObjHA {

    static String TAG = "devlog---" + "AW_HA---" + DevObjHA.class.getSimpleName();
    /**
     * HA助听调音模式开关 左耳
     */
    public boolean IS_HA_HEARINGTUNINGMODE_L_ON = false;
    /**
     * HA助听调音模式开关 右耳
     */
    public boolean IS_HA_HEARINGTUNINGMODE_R_ON = false;
    /**
     * HA MP TEST模式开关
     */
    public boolean IS_HA_MPTESTMODE_L_ON = false;
    private BluetoothDevice _device;
    private INotifyListener _INotifyListener;

    private boolean _is_grs = false;

    /**
     * Assigned only by init_command, so this and the other two phase flags stay false when the
     * constructor skips init or init throws before the comparison.
     */
    public boolean IS_PHASE3 = false;//固件版本 >= 00 09 15
    public boolean IS_PHASE31 = false;//固件版本 >= 00 09 18
    public boolean IS_PHASE32 = false;//固件版本 >= 01 00 00


    /**
     * Filled from bytes 3..5 of the GET_DEVICE_FW_VERSION reply; the right-ear array takes bytes
     * 6..8.
     */
    private final byte[] _fw_version_left = new byte[3];
    private final byte[] _fw_version_right = new byte[3];


    public INotifyListener getINotifyListener() {
        return _INotifyListener;
    }

    public void setINotifyListener(INotifyListener _INotifyListener) {
        this._INotifyListener = _INotifyListener;
    }

    public BluetoothDevice getDevice() {
        return _device;
    }

    public DevObjOTA getOTADev() {
        return _dev;
    }

    /**
     * Every command in this class goes through this object, and its receive listener is replaced
     * by doRxDataReceived in the constructor.
     */
    DevObjOTA _dev;

    public DevObjHA(DevObjOTA dev, BluetoothDevice device) {
        this(dev, device, true);
    }

    public DevObjHA(DevObjOTA dev, BluetoothDevice device, boolean isInitCMD) {

        // Both tables exist here because instance field initializers run before the constructor
        // body. has_function_* therefore reads tables built from the initial arrays until a
        // notification replaces them.
        _function_key_left = new FunctionKey(_sys_function_key_left);
        _function_key_right = new FunctionKey(_sys_function_key_right);

        _dev = dev;

        _device = device;


        // The listener must be registered before init_command, because the function-key
        // notifications it waits for arrive through doRxDataReceived; registered later, the
        // 2-second wait would only ever time out.
        dev.setRxDataListener(this::doRxDataReceived);

        // With isInitCMD false, _is_grs and every phase flag keep their false defaults.
        if (!isInitCMD) return;
        try {

            init_command();

            Log.d(TAG, "init_command_completed");

        } catch (Exception ex) {
            // Init failures are only logged, so construction still succeeds with whatever state
            // was set before the failing step.
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    public String getGRSEar() throws Exception {
        return this._dev.getGRSEar();
    }


    public String getCustomerVersion() throws Exception {
        return _dev.readCustomer_Defined_Version(ImageSignature.MCU_Code);
    }

    /**
     * Translates the OTA-side status into the HA enum of the same names; any other OTA value,
     * including a null reply, becomes Unknown.
     */
    public GRS_STATUS send_OTA_CMD_GET_GRS_STATUS() throws Exception {
        com.jalbetix.ota.cmd_const.GRS_STATUS otaStatus = _dev.send_OTA_CMD_GET_GRS_STATUS();
        GRS_STATUS haStatus = GRS_STATUS.Unknown;
        if (otaStatus == com.jalbetix.ota.cmd_const.GRS_STATUS.GRS_L) {
            haStatus = GRS_STATUS.GRS_L;
        } else if (otaStatus == com.jalbetix.ota.cmd_const.GRS_STATUS.GRS_R) {
            haStatus = GRS_STATUS.GRS_R;
        } else if (otaStatus == com.jalbetix.ota.cmd_const.GRS_STATUS.Standalone_L) {
            haStatus = GRS_STATUS.Standalone_L;
        } else if (otaStatus == com.jalbetix.ota.cmd_const.GRS_STATUS.Standalone_R) {
            haStatus = GRS_STATUS.Standalone_R;
        }
        return haStatus;
    }

    /**
     * Order matters: _is_grs is needed to choose which firmware versions to compare, and IS_PHASE3
     * decides whether the function-key request is sent at all.
     */
    private void init_command() throws Exception {
        //get 连接状态
        byte[] res_con_state = this.send_HA_Device_command("GET_DEVICE_CONN_STATUS", HA_Commands.GET_DEVICE_CONN_STATUS);
        boolean is_right = false;

        // Byte 3 of the reply carries bit 6 as the GRS flag and bit 0 as the right-ear flag. For
        // example, 0x41 gives _is_grs true and is_right true, while 0x01 gives a single right ear.
        _is_grs = (res_con_state[3] >> 6 & 1) > 0;
        is_right = (res_con_state[3] & 1) > 0;

        Log.d(TAG, "is_grs=" + _is_grs);
        Log.d(TAG, "is_right=" + is_right);

        //读取左右耳固件版本
        byte[] res_fw_version = this.send_HA_Device_command("GET_DEVICE_FW_VERSION", HA_Commands.GET_DEVICE_FW_VERSION);
        // The reply must be at least 9 bytes; a shorter one throws here, and the constructor
        // catches and logs it.
        System.arraycopy(res_fw_version, 3, _fw_version_left, 0, _fw_version_left.length);
        System.arraycopy(res_fw_version, 6, _fw_version_right, 0, _fw_version_right.length);
        Log.i(TAG, "fw_version_left=" + Utils.toVersionText(_fw_version_left));
        Log.i(TAG, "fw_version_right=" + Utils.toVersionText(_fw_version_right));

        //  获取 系统版本标记
        byte[] target_fw_phase3 = new byte[]{(byte) 0x00, (byte) 0x09, (byte) 0x15};
        byte[] target_fw_phase31 = new byte[]{(byte) 0x00, (byte) 0x09, (byte) 0x18};
        byte[] target_fw_phase32 = new byte[]{(byte) 0x01, (byte) 00, (byte) 00};
        int i_target_fw_phase3 = byte2int(target_fw_phase3);
        int i_target_fw_phase31 = byte2int(target_fw_phase31);
        int i_target_fw_phase32 = byte2int(target_fw_phase32);
        // In GRS mode both ears must reach a threshold. Otherwise only the connected ear, chosen
        // by is_right, is compared.
        if (_is_grs) {
            //是否为第3阶段
            IS_PHASE3 = (byte2int(_fw_version_left) >= i_target_fw_phase3)
                    && (byte2int(_fw_version_right) >= i_target_fw_phase3);
            IS_PHASE31 = (byte2int(_fw_version_left) >= i_target_fw_phase31)
                    && (byte2int(_fw_version_right) >= i_target_fw_phase31);
            IS_PHASE32 = (byte2int(_fw_version_left) >= i_target_fw_phase32)
                    && (byte2int(_fw_version_right) >= i_target_fw_phase32);

        } else if (is_right) {
            IS_PHASE3 = byte2int(_fw_version_right) >= i_target_fw_phase3;
            IS_PHASE31 = byte2int(_fw_version_right) >= i_target_fw_phase31;
            IS_PHASE32 = byte2int(_fw_version_right) >= i_target_fw_phase32;
        } else {
            IS_PHASE3 = byte2int(_fw_version_left) >= i_target_fw_phase3;
            IS_PHASE31 = byte2int(_fw_version_left) >= i_target_fw_phase31;
            IS_PHASE32 = byte2int(_fw_version_left) >= i_target_fw_phase32;
        }


        Log.d(TAG, "IS_PHASE3=" + IS_PHASE3);
        Log.d(TAG, "IS_PHASE31=" + IS_PHASE31);
        Log.d(TAG, "IS_PHASE32=" + IS_PHASE32);


        if (IS_PHASE3) {
            this.send_HA_HA_command("GET_HA_SYSTEM_FKEY", false, HA_Commands.GET_HA_SYSTEM_FKEY);
            try {
                //等待按键配置通知，最多2秒
                long t = System.currentTimeMillis();
                // Polls every 50 ms and leaves after 2000 ms or as soon as notifyFuncKey has set
                // the ready flags (both flags in GRS mode, the left flag otherwise). A timeout is
                // not an error: the tables simply keep their previous contents.
                while (true) {
                    if (System.currentTimeMillis() - t >= 2000) break;
                    Thread.sleep(50);

                    if (_is_grs) {
                        if (_is_fkey_left_ready && _is_fkey_right_ready) break;
                    } else {
                        if (_is_fkey_left_ready) break;
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }


    /**
     * Combines three bytes as b0*255*255 + b1*255 + b2. For example, {0x00,0x09,0x15} gives 0 +
     * 2295 + 21 = 2316, and {0x01,0x00,0x00} gives 65025. Null or any length other than 3 yields
     * 0.
     */
    int byte2int(byte[] value) {
        if (value == null || value.length != 3) return 0;
        return (value[0] & 0xFF) * 255 * 255 + (value[1] & 0xFF) * 255 + (value[2] & 0xFF);
    }

    public byte[] send_HA_command(String comment, boolean isProgress, byte command_group, byte command_code, byte... parms) throws Exception {
        return _dev.send_HA_command(comment, isProgress, command_group, command_code, parms);
    }

    /**
     * Each of these senders fixes the command group: ZEN uses 3, HA uses 0x02, DSP uses 0x01 and
     * Device uses 0x00. The Device variant also always passes isProgress false.
     */
    public byte[] send_HA_ZEN_command(String comment, boolean isProgress, byte command_code, byte... parms) throws Exception {
        //ZEN命令组 command_group=3
        return _dev.send_HA_command(comment, isProgress, (byte) 3, command_code, parms);
    }

    public byte[] send_HA_HA_command(String comment, boolean isProgress, byte command_code, byte... parms) throws Exception {
        return _dev.send_HA_command(comment, isProgress, DevObjHAParser.COMMAND_GROUP_HA, command_code, parms);
    }

    public byte[] send_HA_DSP_command(String comment, boolean isProgress, byte command_code, byte... parms) throws Exception {
        return _dev.send_HA_command(comment, isProgress, DevObjHAParser.COMMAND_GROUP_DSP, command_code, parms);
    }

    public byte[] send_HA_Device_command(String comment, byte command_code, byte... parms) throws Exception {
        return _dev.send_HA_command(comment, false, DevObjHAParser.COMMAND_GROUP_Device, command_code, parms);
    }

    /**
     * 执行 handover操作
     *
     * @throws Exception
     */
    public void doHandover() throws Exception {
        // Handover may only start from a primary role; any other status throws device_not_primary
        // before the MMI request is sent.
        GRS_STATUS2 GRS_STATUS1 = _dev.send_OTA_CMD_GRS_STATUS2();
        Log.d(TAG, "doHandover,GRS_STATUS1=" +GRS_STATUS1);

        if (GRS_STATUS1 == GRS_STATUS2.GRS_L_Primary || GRS_STATUS1 == GRS_STATUS2.GRS_R_Primary) {//当前是primary role
        } else {
            throw new Exception("device_not_primary");
        }
        //MMI 请求 handover
        boolean is_ok = _dev.send_MMI_command((byte) 70);
        if (!is_ok) throw new Exception("hand_over_fail_no_response");

        int handover_length_index = 12;
        // Polls 12 times at 100 ms intervals, about 1.2 s in total. Success requires a status that
        // differs from the starting one and is still a primary status, for example GRS_L_Primary
        // changing to GRS_R_Primary. A changed status that is not primary keeps the loop going.
        for (int i = 0; i < handover_length_index; i++) {
            Thread.sleep(100);
            GRS_STATUS2 grsStatus2 = _dev.send_OTA_CMD_GRS_STATUS2();
            Log.d(TAG, "doHandover,GRS_STATUS2=" +grsStatus2);

            if (GRS_STATUS1 == grsStatus2) continue;
            else if (grsStatus2 == GRS_STATUS2.GRS_L_Primary || grsStatus2 == GRS_STATUS2.GRS_R_Primary) {//切换成功
                return;
            }
        }
        throw new Exception("hand_over_fail");
    }

    /**
     * 执行 handover操作 适配BLE
     *
     * @throws Exception
     */
    public void doHandoverBLE() throws Exception {
        GRS_STATUS2 grsStatus1 = _dev.send_OTA_CMD_GRS_STATUS2();
        Log.d(TAG, "doHandover,GRS_STATUS1=" + grsStatus1);

        if (grsStatus1 == GRS_STATUS2.GRS_L_Primary || grsStatus1 == GRS_STATUS2.GRS_R_Primary) {//当前是primary role
        } else {
            throw new Exception("device_not_primary");
        }
        //MMI 请求 handover
        boolean is_ok = _dev.send_MMI_command((byte) 70);
        if (!is_ok) throw new Exception("hand_over_fail_no_response");


        int handover_length_index = 20;
        // Polls 20 times at 50 ms intervals, about 1 s in total. Unlike doHandover, success here
        // means this device now reports a secondary role.
        for (int i = 0; i < handover_length_index; i++) {
            Thread.sleep(50);
            GRS_STATUS2 grsStatus2 = _dev.send_OTA_CMD_GRS_STATUS2();
            Log.d(TAG, "doHandover,GRS_STATUS2=" + grsStatus2);

            //切换成功：当前设备变为secondary
            if (grsStatus2 == GRS_STATUS2.GRS_L_Secondary || grsStatus2 == GRS_STATUS2.GRS_R_Secondary) {
                return;
            }
        }
        throw new Exception("hand_over_fail");
    }

    /**
     * Builds three entries, MCU_CODE, DSP_CODE and DHA_CODE, the last read from the DSP2 image.
     * Any failing read throws, and no partial map is returned.
     */
    public Map<String, ImageVersionInfo> readImageCodeVersion() throws Exception {
        Map<String, ImageVersionInfo> map = new HashMap<>();
        ImageVersionInfo item = new ImageVersionInfo();
        item.image_version = _dev.readImageVersion(ImageSignature.MCU_Code);
        item.customer_version = _dev.readCustomer_Defined_Version(ImageSignature.MCU_Code);
        map.put("MCU_CODE", item);

        item = new ImageVersionInfo();
        item.image_version = _dev.readImageVersion(ImageSignature.DSP_Code);
        item.customer_version = _dev.readCustomer_Defined_Version(ImageSignature.DSP_Code);
        map.put("DSP_CODE", item);


        item = new ImageVersionInfo();
        item.image_version = _dev.readImageVersion(ImageSignature.DSP2_Code);
        item.customer_version = _dev.readCustomer_Defined_Version(ImageSignature.DSP2_Code);
        map.put("DHA_CODE", item);

        Log.d(TAG, "DHA_CODE==========================customer_version=" + item.customer_version);

        return map;
    }

    /**
     * notifyFuncKey replaces these objects, and does not modify them, each time a table
     * notification arrives.
     */
    FunctionKey _function_key_left, _function_key_right;
    private byte[] _sys_function_key_left = new byte[26];
    private byte[] _sys_function_key_right = new byte[26];
    /**
     * Written by notifyFuncKey and read by the polling loop in init_command; volatile makes each
     * write visible to the polling thread. Nothing here ever resets them to false.
     */
    volatile boolean _is_fkey_left_ready = false, _is_fkey_right_ready = false;

    /**
     * In GRS mode a function counts only if both ears' tables enable it. Otherwise only the left
     * table is read, and notifyFuncKey stores every non-GRS notification there.
     */
    public boolean has_function_WNR() {
        if (_is_grs) {
            return _function_key_left.WNR && _function_key_right.WNR;
        }
        return _function_key_left.WNR;
    }

    public boolean has_function_ZEN() {
        if (_is_grs) {
            return _function_key_left.Zen_BB1 && _function_key_right.Zen_BB1;
        }
        return _function_key_left.Zen_BB1;
    }

    public boolean has_function_AEA() {
        if (_is_grs) {
            return _function_key_left.AEA && _function_key_right.AEA;
        }
        return _function_key_left.AEA;
    }

    public boolean has_function_Beamforming() {
        if (_is_grs) {
            return _function_key_left.Beamforming && _function_key_right.Beamforming;
        }
        return _function_key_left.Beamforming;
    }

    /**
     * Reads only the cached flags; they change only when the byte[] overloads below see a matching
     * reply.
     */
    public boolean isHearTuningMPTestON() {
        return this.IS_HA_HEARINGTUNINGMODE_L_ON || this.IS_HA_HEARINGTUNINGMODE_R_ON || this.IS_HA_MPTESTMODE_L_ON;
    }

    //判断Android是否在助听调音或MPTest模式
    public boolean isHearTuningMPTestON(byte[] device_resp) {
        // Both checks update the cached flags as a side effect. Because || short-circuits,
        // isMPTestModeON runs only when hearing tuning is reported off.
        return isHearTuningON(device_resp) || isMPTestModeON(device_resp);
    }

    //判断是否助听调音模式
    public boolean isHearTuningON(byte[] device_resp) {

        boolean is_on = false;

        if (device_resp == null || device_resp.length < 4) return is_on;

        // The low nibble of byte 0 must be 2, the HA group; byte 1 is the command code and byte 3
        // a bit mask. A non-matching reply leaves the cached flags unchanged.
        if ((byte) (device_resp[0] & 0xF) != 2) return is_on;

        if (device_resp[1] == HA_Commands.HA_HEARINGTUNINGMODE_SWITCH) {

            // Bit 0 is the left ear and bit 1 the right; for example, 0x03 turns both flags on.
            IS_HA_HEARINGTUNINGMODE_L_ON = (device_resp[3] & 0x01) > 0;
            IS_HA_HEARINGTUNINGMODE_R_ON = (device_resp[3] & 0x02) > 0;

            is_on = IS_HA_HEARINGTUNINGMODE_L_ON || IS_HA_HEARINGTUNINGMODE_R_ON;
        }

        return is_on;
    }

    //判断是否在MPTestMode模式
    public boolean isMPTestModeON(byte[] device_resp) {

        boolean is_on = false;

        if (device_resp == null || device_resp.length < 4) return is_on;

        if ((byte) (device_resp[0] & 0xF) != 2) return is_on;

        if (device_resp[1] == HA_Commands.HA_MPTESTMODE_SWITCH) {
            // Either of the two low bits counts as on, but the result is kept only in the left-ear
            // flag.
            is_on = (device_resp[3] & 0b11) > 0;
            IS_HA_MPTESTMODE_L_ON = is_on;
        }

        return is_on;
    }

    void notifyFuncKey(byte[] res) {
        if (res == null) return;

        //只处理通知包
        if (res.length < 3) return;
        // Bit 6 of byte 0 marks a notification; plain command replies are ignored here.
        if ((res[0] & 0b01000000) == 0) return;

        if (res[1] != HA_Commands.GET_HA_SYSTEM_FKEY) return;

        Log.d(TAG, "notifyFuncKey=" + Utils.toHexString(res));


        // The packet needs 4 header bytes plus a 26-byte table, so anything under 30 bytes is
        // dropped.
        if (res.length < 4 + 26) return;

        try {
            //功能配置表
            byte[] function = new byte[26];
            System.arraycopy(res, 4, function, 0, function.length);
            // Byte 3 selects the ear only in GRS mode, where 1 means right. Every other value, and
            // every non-GRS notification, updates the left table.
            if (_is_grs && res[3] == 1) {
                _sys_function_key_right = function;
                _function_key_right = new FunctionKey(_sys_function_key_right);

                Log.i(TAG, "onNotify_sys_function_key_right=" + Utils.toHexString(_sys_function_key_right));
                _is_fkey_right_ready = true;
            } else {
                _sys_function_key_left = function;
                _function_key_left = new FunctionKey(_sys_function_key_left);

                Log.i(TAG, "onNotify_sys_function_key_left=" + Utils.toHexString(_sys_function_key_left));
                _is_fkey_left_ready = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    public void doRxDataReceived(List<byte[]> res_list) {

        try {
            for (byte[] item : res_list) {
                if (item == null || item.length < 3) continue;
                // Packets starting 0x50 0x49 are wrapped. Only those with byte 2 equal to 11 and
                // at least 10 bytes are unwrapped by dropping the first 10 bytes, so a 10-byte
                // packet becomes empty. Wrapped packets of any other kind are skipped. Other
                // packets pass through unchanged.
                if (item[0] == (byte) 0x50 && item[1] == (byte) 0x49) {
                    if (item[2] != 11) continue;
                    if (item.length < 3 + 7) continue;

                    //去掉10字节包头
                    byte[] xx = new byte[item.length - (3 + 7)];
                    System.arraycopy(item, 10, xx, 0, xx.length);
                    item = xx;
                }

                //handle fkey
                this.notifyFuncKey(item);

                //handle notify
                //判断是否需要通知
                if (_INotifyListener instanceof INotifyRXListener) {//处理所有的接收
                    Log.i(TAG, "[NOTIFY_RX]" + Utils.toHexString(item));
                    try {
                        _INotifyListener.onNotify(item);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                } else {//主动通知

                    if (item.length == 0 || (item[0] & 0b01000000) == 0) continue;
                    Log.i(TAG, _INotifyListener + "[NOTIFY]-----------通知了-----" + Utils.toHexString(item));
                    try {
                        if (_INotifyListener != null)
                            _INotifyListener.onNotify(item);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
