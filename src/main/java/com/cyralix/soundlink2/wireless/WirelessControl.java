/*
 * Holds the host-side state of a wireless transmitter and builds the command frames that read or
 * change that state. Request methods fill a DataTransfer with a protocol, the local net address
 * and a command. A DSP command comes from the shared CommandDetails table, while a BLE command is
 * set directly. The frame is then encoded and the ResultInfo is tagged with an event name. Public
 * setters write the field first, then call a private builder that reads it, and chain an
 * execution-status query with AddInfo. Update methods parse reply values, most often a
 * little-endian 24-bit word in entries 0–2, and write the results into the public fields.
 */
package com.cyralix.soundlink2.wireless;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.CommandLookup;
import com.cyralix.soundlink2.data.enums.EnumCmdBle;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumErrorALG;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForBLE;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.DataTransferForError;
import com.cyralix.soundlink2.data.info.ResultInfo;
import com.cyralix.soundlink2.product.modules.generator.NoiseEstimateModule;
import com.cyralix.soundlink2.product.modules.generator.ToneGeneratorsModule;
import com.cyralix.soundlink2.product.modules.mda.ManufacturerDataArea;

import java.util.Arrays;
import java.util.Dictionary;

/**
 * 无线发射端对象，包括终端连接中的数据空间和配置参数空间
 */
public class WirelessControl {
    private static final String TAG = "WirelessControl";
    /// DSP version
    public String DSPVersion = "0.0.0";
    
    /// Rechargeable battery level
    public int batteryLevel = 0;

    /// ALD version
    private String BLEVersion = "ALD-V1.0.0";

    /// Memory changed flag
    public boolean MemoryChanged;

    /// Volume changed flag
    public boolean VolumeChanged;

    /// Is mute enabled.
    public boolean isMute;
    /**
     * Microphone mute state. SetMuteMic writes it before building the frame, and UpdateMICMute
     * changes it only when the reply status is OK.
     */
    public boolean isMuteMic;
    /// Is disable key
    public boolean isDisableKey = false;

    /// 记忆空间索引，从0开始
    public int memoryIndex = 0;

    /// 是否记忆空间生效
    private boolean[] memoryEnabled = new boolean[2];

    /// BLE returns the length of the MDA field
    public int MDALength = 18;

    /**
     * Current volume as a signed value. SetVolume stores it before encoding, and the update
     * parsers overwrite it, so it holds whichever came last.
     */
    public int volume = 0;
    public int volumeDefault = -16;
    /**
     * Step and range start at 2 and −32..0. updateVolumeControl replaces all three from a reply
     * and sign-extends the one-byte minimum and maximum.
     */
    public int volumeStep = 2;
    public int volumeMax = 0;
    public int volumeMin = -32;

    /// 固件脱机标志,true代表关机
    private boolean SoftOffing;
    
    /**
     * Holds one error for getLastError, which clones it and clears the field, so each stored error
     * can be read only once.
     */
    private DataTransferForError LastError;

    /**
     * Tone and noise-estimate frames are built inside these modules. This class only delegates,
     * and for EnableNoiseEstimate it appends an execution-status query.
     */
    private NoiseEstimateModule noiseEstimateModule = new NoiseEstimateModule();
    private ToneGeneratorsModule toneGeneratorModule = new ToneGeneratorsModule();
    private ManufacturerDataArea manufacturerDataArea = new ManufacturerDataArea();

    /**
     * 开启反馈通道测试并获取其状态
     */
    private ResultInfo FeedbackPathMeasurement2() {
        // The start command comes first and the status query second. AddInfo joins them so that
        // the caller gets one ResultInfo carrying both.
        ResultInfo resultInfo = FeedbackPathMeasurement();
        ResultInfo resultInfo2 = GetFPMeasurement_Status();

        return resultInfo.AddInfo(resultInfo2);
    }

    /**
     * Sets protocol DSP and the local address, takes the command template from the shared table,
     * then encodes it. The event is the command name so the result can be told apart. Most DSP
     * request methods below repeat this pattern.
     */
    public ResultInfo FeedbackPathMeasurement() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.FeedbackPathMeasurement;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        System.out.println("FeedbackPathMeasurement()");

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmdDsp.name();

        return resultInfo;
    }

    /**
     * 获取反馈通道测试状态
     */
    private ResultInfo GetFPMeasurement_Status() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetFPMeasurement_Status;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        System.out.println("GetFPMeasurement_Status()");

        ResultInfo resultInfo = dataTransfer.Encoding();
        // The event is FeedbackPathMeasurement, not the status command's name, so the status query
        // is reported under the same event as the start command.
        resultInfo.event = EnumCmdDsp.FeedbackPathMeasurement.name();

        return resultInfo;
    }

    /**
     * BLE commands skip the DSP table. A fresh DataTransferForBLE carries only the command code
     * set through setCmdBle.
     */
    public ResultInfo DisconnectBle() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_Disconnect;
        dataTransferForBLE.setCmdBle(cmd);
        dataTransfer.dataTransferForBLE = dataTransferForBLE;

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmd.name();
        return resultInfo;
    }

    /**
     * 中心主动重启外设
     */
    public ResultInfo RestartBle() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_Restart;
        dataTransferForBLE.setCmdBle(cmd);
        dataTransfer.dataTransferForBLE = dataTransferForBLE;

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmd.name();
        return resultInfo;
    }

    //更新连接秘钥
    public ResultInfo UpdateConnectKey(int[] data) {
        // Builds a little-endian 24-bit status word, so {0x01, 0x02, 0x03} gives 0x030201. Only OK
        // succeeds; any other code returns its enum name as the message. Nothing is stored, and at
        // least three entries are needed.
        int y = (data[2] << 16) | (data[1] << 8);
        int z = y | data[0];

        EnumErrorALG errorALG = EnumErrorALG.get(z);
        if (errorALG == EnumErrorALG.OK) {
            return new ResultInfo(true, "");
        }
        else {
            return new ResultInfo(false, errorALG.name());
        }

    }

    private ResultInfo disableKey(boolean isDisable) {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;

        // true selects DisableKey and false selects EnableKey. isDisableKey is not touched here;
        // only UpdateDisableKey changes it.
        EnumCmdDsp cmd = isDisable ? EnumCmdDsp.DisableKey : EnumCmdDsp.EnableKey;

        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmd, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            LogUtil.d(TAG, "disableKey: " + dataTransfer);
        }

        resultInfo.event = cmd.name();
        return resultInfo;
    }

    private ResultInfo setMute() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        // Chooses the command from the isMute field, not from a parameter, so SetMute must assign
        // the field before this runs.
        EnumCmdDsp cmdDsp = isMute?EnumCmdDsp.SetMute:EnumCmdDsp.SetUnMute;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;

        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            System.out.println(TAG + ": setMute() " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    public ResultInfo GetMute() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetMute;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        System.out.println("getMute()");

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmdDsp.name();

        return resultInfo;
    }

    private ResultInfo setMuteMic() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        EnumCmdDsp cmdDsp = isMuteMic?EnumCmdDsp.SetMuteMic:EnumCmdDsp.SetUnMuteMic;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            LogUtil.d(TAG, "MuteMic: " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    //切换记忆空间
    private ResultInfo switchMemory(int index) {
        // memoryIndex is set before encoding, so it shows the requested index even when encoding
        // fails.
        memoryIndex = index;
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.SwitchMemory;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        // The payload is a single value, the index, assigned to the DataSection of the template
        // returned by the lookup.
        dataTransferForDSP.DataSection = new int[]{index};
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            LogUtil.d(TAG, "SwitchMemory: " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    /**
     * 发射端开启插值器测试噪声估计
     */
    public ResultInfo EnableNoiseEstimate() {
        // Returns the module's start frame followed by an execution-status query.
        return noiseEstimateModule.EnableNoiseEstimate().AddInfo(getExecutionStatus());
    }

    /**
     * 播放声音
     * @param gen 输出通道
     * @param sec 输出时长
     * @param vol 输出音量
     */
    public ResultInfo PlayTone(int gen, int sec, int vol) {
        // Passes channel, duration and volume to the module unchanged, without a status query.
        return toneGeneratorModule.PlayTone(gen, sec, vol);
    }

    public ResultInfo ReadNoiseEstimate() {
        return noiseEstimateModule.ReadNoiseEstimate();
    }

    public ResultInfo ReadNoiseEstimate2() {
        return noiseEstimateModule.ReadNoiseEstimate2();
    }

    /**
     * MuteMic
     */
    public ResultInfo UpdateMICMute(EnumCmdDsp cmdDsp, int[] dataValue) {
        // Same 24-bit status check as UpdateConnectKey. isMuteMic changes only when the status is
        // OK and the command is SetMuteMic or SetUnMuteMic. Any other command, or a non-OK status,
        // fails and leaves the field as it was.
        int y = (dataValue[2] << 16) | (dataValue[1] << 8);
        int z = y | dataValue[0];
        EnumErrorALG errorALG = EnumErrorALG.get(z);

        if (errorALG == EnumErrorALG.OK) {
            if (cmdDsp == EnumCmdDsp.SetMuteMic) {
                isMuteMic = true;
            } else if (cmdDsp == EnumCmdDsp.SetUnMuteMic) {
                isMuteMic = false;
            } else {
                return new ResultInfo(false, "Invalid command!");
            }
            return new ResultInfo(true, "");
        } else {
            return new ResultInfo(false, "Invalid command！");
        }
    }

    /**
     * 解析 ==> 记忆空间索引
     */
    public ResultInfo UpdateCurrentMemory(int[] dataValue) {
        if (dataValue == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        if (dataValue.length < 1) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        // Only the first entry is used, and unlike UpdateCurrentMemoryAndVolume it is stored
        // without a range check.
        memoryIndex = dataValue[0];

        return new ResultInfo(true, "");
    }

    /**
     * 解析 ==> 当前音量
     */
    public ResultInfo UpdateCurrentVolume(int[] dataValue) {
        if (dataValue == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        if (dataValue.length < 3) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        int y = (dataValue[2] << 16) | (dataValue[1] << 8);
        int z = y | dataValue[0];
        // Sign-extends the 24-bit word. For example, z = 0xFFFFF0 gives −16 and z = 0x000010
        // gives 16.
        volume = z >= 0x00800000 ? z - 0x01000000 : z;

        return new ResultInfo(true, "");
    }

    /**
     * 禁用/启用按键
     *
     * @param cmdDsp   命令
     * @param dataValue 数据值
     * @return ResultInfo
     */
    public ResultInfo UpdateDisableKey(EnumCmdDsp cmdDsp, int[] dataValue) {
        // isDisableKey changes only on an OK status with DisableKey (true) or EnableKey (false).
        // Anything else fails and leaves the flag unchanged.
        int y = (dataValue[2] << 16) | (dataValue[1] << 8);
        int z = y | dataValue[0];
        EnumErrorALG errorALG = EnumErrorALG.get(z);

        if (errorALG == EnumErrorALG.OK) {
            if (cmdDsp == EnumCmdDsp.DisableKey) {
                isDisableKey = true;
            } else if (cmdDsp == EnumCmdDsp.EnableKey) {
                isDisableKey = false;
            } else {
                return new ResultInfo(false, "Invalid command!");
            }
            return new ResultInfo(true, "");
        } else {
            return new ResultInfo(false, "Invalid command！");
        }
    }

    /**
     * 解析 ==> 记忆空间是否启用
     */
    public ResultInfo UpdateMemoryEnabled(int[] dataValue) {
        if (dataValue == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        if (dataValue.length < 12) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        // Entries 9–11 form a 24-bit word whose bits 9 and 10 give the two memory-enabled flags.
        // dataValue[10] = 0x06 with dataValue[9] = 0 gives z = 0x600, so both are true. 0x02
        // enables only memory 0.
        int y = (dataValue[11] << 16) | (dataValue[10] << 8);
        int z = y | dataValue[9];
        LogUtil.e(TAG, "UpdateMemoryEnabled: Binary === " + Integer.toBinaryString(z));

        memoryEnabled[0] = ((z&0x200) >> 9) == 0x1;
        memoryEnabled[1] = ((z&0x400) >> 10) == 0x1;

        LogUtil.e(TAG, "UpdateMemoryEnabled: MemoryEnabled ===" + Arrays.toString(memoryEnabled));
        return new ResultInfo(true, "");
    }

    public ResultInfo setVolume() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.SetVolumeControl;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);

        // 负音量转换为24位补码
        int volume24 = volume;
        // Converts a negative volume to 24-bit two's complement. For example, −16 + 0x01000000 =
        // 0xFFFFF0. Non-negative values pass through unchanged.
        if(volume24 < 0){
            volume24 += 0x01000000;
        }

        // Low byte first, the same order the parsers read. −16 is sent as {0xF0, 0xFF, 0xFF}. The
        // masks keep only the low 24 bits of out-of-range values.
        dataTransferForDSP.DataSection = new int[]{
                volume24 & 0xFF,
                (volume24 & 0xFF00) >> 8,
                (volume24 & 0xFF0000) >> 16
        };

        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            LogUtil.d(TAG, "ChangeVolume: data =============== " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    public ResultInfo GetVolumeControl() {
        return getVolumeControl();
    }

    /**
     * Query with no payload; the encoded frame is logged only when encoding succeeded.
     */
    private ResultInfo getVolumeControl() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetVolumeControl;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            System.out.println(TAG + ": GetVolumeControl() " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    /**
     * 解析当前记忆空间和音量
     */
    public ResultInfo UpdateCurrentMemoryAndVolume(int[] dataValue,int memoryCount) {
        if (dataValue == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        // Needs five entries: 0–2 hold the volume, 3 the memory index and 4 the flag bits.
        if (dataValue.length < 5) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        int y = (dataValue[2] << 16) | (dataValue[1] << 8);
        int z = y | dataValue[0];

        // Sign-extends the 24-bit word. 0xFFFFF0 becomes −16, 0x000010 stays 16, and 0x800000
        // becomes −8388608.
        volume = z >= 0x00800000 ? z - 0x01000000 : z;

        memoryIndex = dataValue[3];
        // Valid indices run from 0 to memoryCount inclusive. Anything outside that range is logged
        // and reset to 0, so the field never keeps a negative or too-large index.
        if (memoryIndex < 0 || memoryIndex > memoryCount) {
            LogUtil.e(TAG, "UpdateCurrentMemoryAndVolume: MemoryIndex ==> " + memoryIndex);
            memoryIndex = 0;
        }

        int fourth = dataValue[4];
        // Bit 0 means soft off, bit 1 volume changed and bit 2 memory changed. For example, 0x06
        // sets VolumeChanged and MemoryChanged and clears SoftOffing.
        SoftOffing = ((fourth & 0x01) >> 0) == 0x01;
        VolumeChanged = ((fourth & 0x02) >> 1) == 0x01;
        MemoryChanged = ((fourth & 0x04) >> 2) == 0x01;

        return new ResultInfo(true, "");
    }

    /**
     * 解析静音状态
     */
    public ResultInfo UpdateMute(int[] dataValue) {
        if (dataValue == null) {
            return new ResultInfo(false, "UpdateMute:Parsing failed, data is empty!");
        }

        if (dataValue.length < 3) {
            return new ResultInfo(false, "UpdateMute:Parsing failure, incorrect data (not enough length)!");
        }

        // Only entry 2 is examined, and mute is element 2 of the array that
        // ConvertUtil.byteToBinary returns for it. Entries 0 and 1 are ignored but are still
        // required by the length check.
        int[] binaryArray = ConvertUtil.byteToBinary(dataValue[2]);
        System.out.println("UpdateMute() binaryArray = " + Arrays.toString(binaryArray));
        isMute = binaryArray[2]==0x1;

        return new ResultInfo(true, "");
    }

    /**
     * 解析音量控制参数
     */
    private ResultInfo updateVolumeControl(int[] dataValue) {
        if (dataValue == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        // Needs six entries: 0–2 hold the volume, 3 the step, 4 the minimum and 5 the maximum.
        if (dataValue.length < 6) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        int y = (dataValue[2] << 16) | (dataValue[1] << 8);
        int z = y | dataValue[0];

        volume = z >= 0x00800000 ? z - 0x01000000 : z;

        LogUtil.e(TAG, "UpdateVolumeControl: volume =============== " + volume);

        // The step is taken as the unsigned entry value, without sign extension.
        volumeStep = dataValue[3];
        LogUtil.e(TAG, "UpdateVolumeControl: volumeStep =============== " + volumeStep);

        volumeMin = dataValue[4];
        // One-byte sign extension: 224 (0xE0) becomes −32, while 0 and 127 stay unchanged. The
        // same rule applies to the maximum below.
        volumeMin = volumeMin >= 128 ? volumeMin - 256 : volumeMin;
        LogUtil.e(TAG, "UpdateVolumeControl: volumeMin =============== " + volumeMin);

        volumeMax = dataValue[5];
        volumeMax = volumeMax >= 128 ? volumeMax - 256 : volumeMax;
        LogUtil.e(TAG, "UpdateVolumeControl: volumeMax =============== " + volumeMax);

        return new ResultInfo(true, "");
    }

    /**
     * 解析音量控制参数
     */
    public ResultInfo UpdateVolumeControl(int[] dataValue) {
        return updateVolumeControl(dataValue);
    }

    public ResultInfo GetMemoryEnabled() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetMemoryEnabled;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            // Logs the encoded frame bytes (resultInfo.data) as hex, rather than the DataTransfer
            // as most builders do.
            System.out.println(TAG + ": GetMemoryEnabled() " + ConvertUtil.bytesToHex(resultInfo.data," "));
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    /**
     * 解析DSP版本信息
     */
    public ResultInfo UpdateDSPVersion(int[] dataValue) {
        // Reads the entries in reverse, so {3, 2, 1} gives "1.2.3". It needs at least three
        // entries and has no null or length check.
        DSPVersion = (new StringBuilder()).append("").append(dataValue[2]).append(".").append(dataValue[1]).append(".").append(dataValue[0]).append("").toString();

        return new ResultInfo(true, "");
    }

    /**
     * 获取DSP版本信息
     */
    public ResultInfo GetDSPVersion() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetDSPVersion;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        System.out.println("GetFirmwareInfo()");

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }


    /**
     * 获得发射端设备的版本号
     */
    public ResultInfo GetBLEVersion() {
        // Version query built like DisconnectBle, with only the BLE command code set.
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.BLE;
        dataTransfer.netAddress = EnumNetAddress.Local;

        DataTransferForBLE dataTransferForBLE = new DataTransferForBLE();
        EnumCmdBle cmd = EnumCmdBle.CMD_BLE_VERSION;
        dataTransferForBLE.setCmdBle(cmd);

        dataTransfer.dataTransferForBLE = dataTransferForBLE;

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmd.name();
        return resultInfo;
    }

    /**
     * 接收发射端设备的版本号
     * @param dataValue 数据值
     * @return ResultInfo
     */
    public ResultInfo UpdateBLEVersion(int[] dataValue){
        // Replaces the initial "ALD-V1.0.0" with the text that ConvertUtil.bytesToCharString makes
        // from the values. toString shows it under the label MiddleVersion.
        BLEVersion = ConvertUtil.bytesToCharString(dataValue);
        LogUtil.d(TAG, "UpdateBLEVersion: " + BLEVersion);
        return new ResultInfo(true, "");
    }

    /**
     * Last parsed noise estimate: the 24-bit raw value divided by 255.
     */
    public double currentNoiseEstimateLevel;

    public ResultInfo UpdateNoiseEstimateLevel(int[] dataValue) {
        try {
            if (dataValue == null) {
                return new ResultInfo(false, "Parsing failed, data is empty!");
            }

            if (dataValue.length < 3) {
                return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
            }

            int y = (dataValue[2] << 16) | (dataValue[1]<<8);
            int z = y | dataValue[0];

            // For example, {0xFE, 0x01, 0x00} gives z = 510, so the level is 2.0. Any exception
            // becomes a failed result carrying its message, and success returns the level.
            currentNoiseEstimateLevel = z/255.0;
        } catch (Exception e) {
            e.printStackTrace();
            return new ResultInfo(false, e.getMessage());
        }

        return new ResultInfo(true, currentNoiseEstimateLevel);
    }

    public DataTransferForError getLastError() {

        // The clone is returned and the field is cleared; with no error stored since the previous
        // read, the answer is null.
        DataTransferForError error = LastError == null ? null : LastError.Clone();
        LastError = null;

        return error;
    }
    public void setLastError(DataTransferForError error) {
        LastError = error;
    }

    /**
     * The field is set before setVolume runs because setVolume encodes this.volume. An
     * execution-status query follows the command.
     */
    public ResultInfo SetVolume(int volume) {
        LogUtil.e(TAG, "SetVolume: volume =============== " + volume);
        this.volume = volume;
        return setVolume().AddInfo(getExecutionStatus());
    }

    /**
     * Same order as SetVolume: setMute reads isMute to choose SetMute or SetUnMute.
     */
    public ResultInfo SetMute(boolean isMute) {
        this.isMute = isMute;
        return setMute().AddInfo(getExecutionStatus());
    }

    public ResultInfo SetMuteMic(boolean isMuteMic) {
        this.isMuteMic = isMuteMic;
        return setMuteMic().AddInfo(getExecutionStatus());
    }

    /**
     * Unlike the other setters, this stores no flag. Only UpdateDisableKey changes isDisableKey.
     */
    public ResultInfo DisableKey(boolean isDisable) {
        return disableKey(isDisable).AddInfo(getExecutionStatus());
    }

    public ResultInfo GetCurrentMemoryAndVolume() {
        return getCurrentMemoryAndVolume();
    }

    /**
     * Query with no payload; on success the encoded frame is logged as hex.
     */
    private ResultInfo getCurrentMemoryAndVolume() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetCurrentMemoryAndVolume;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            System.out.println(TAG + ": getCurrentMemoryAndVolume() " + ConvertUtil.bytesToHex(resultInfo.data," "));
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    /**
     * 获得当前命令执行情况
     */
    private ResultInfo getExecutionStatus() {
        // Queries the status of the last command. The setters append it with AddInfo, so each of
        // their calls yields the command frame followed by this frame.
        DataTransfer dataTransfer = new DataTransfer();
                dataTransfer.protocol = EnumProtocol.DSP;
                dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.GetExecutionStatus;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        System.out.println("GetExecutionStatus()");

        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    //切换记忆空间
    public ResultInfo SwitchMemory(int index) {
        // Sets memoryIndex here and switchMemory sets it again to the same value, then a status
        // query is appended.
        memoryIndex = index;

        return switchMemory(index).AddInfo(getExecutionStatus());
    }

    public ResultInfo SwitchMemorySpace(int value) {
        memoryIndex = value;

        // Uses the SwitchMemorySpace command, not SwitchMemory, but writes the same memoryIndex
        // field.
        return switchMemorySpace(memoryIndex).AddInfo(getExecutionStatus());
    }

    //切换开关机空间
    public ResultInfo switchMemorySpace(int value) {
        // The value is both the one-entry payload and the new memoryIndex. Being public, this can
        // also be called directly, and then no status query is appended.
        memoryIndex = value;
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dic = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp cmdDsp = EnumCmdDsp.SwitchMemorySpace;
        DataTransferForDSP dataTransferForDSP = CommandLookup.find(cmdDsp, dic);
        dataTransferForDSP.DataSection = new int[]{value};
        dataTransfer.dataTransferForDSP = dataTransferForDSP;

        ResultInfo resultInfo = dataTransfer.Encoding();
        if(resultInfo.isSuccess) {
            System.out.println(TAG + ": SwitchMemorySpace() " + dataTransfer);
        }

        resultInfo.event = cmdDsp.name();
        return resultInfo;
    }

    @Override
    public String toString() {
        // Multi-line summary of memory, volume range and step, BLE version (under the label
        // MiddleVersion) and battery level. Mute and DSP version are left out.
        StringBuffer sub = new StringBuffer();
        sub.append(" \n WirelessControl:");
        sub.append(" \n   MemoryIndex:" + memoryIndex + ";");
        sub.append(" \n   VolumeMin:" + volumeMin + ";");
        sub.append(" \n   VolumeMax:" + volumeMax + ";");
        sub.append(" \n   Volume:" + volume + ";");
        sub.append(" \n   VolumeStep:" + volumeStep + ";");
        sub.append(" \n   MiddleVersion:" + BLEVersion + ";");
        sub.append(" \n   BatteryLevel:" + batteryLevel + "; ");

        return sub.toString();
    }
}
