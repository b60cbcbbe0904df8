/*
 * Builds a lookup table from each DSP command id to a template DataTransferForDSP, which carries
 * that command's decoded CommandInfo and its expected reply length. GetInstance creates the shared
 * instance lazily and fills the table before returning it. InitCommandTable registers each command
 * through Init_DSP_CommandTable, which keys the entry by the raw id so callers can fetch it with
 * EnumCmdDsp.getValue(). Commands named Set register 0, while those named Get register a positive
 * length.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink2.data.enums.EnumCmdDsp;

import java.util.Dictionary;
import java.util.Hashtable;

public class CommandDetails {
    //DSP命令
    private static CommandDetails _instance;
    /**
     * Keyed by the full integer id, e.g. 0x00903900 for Get_EQ; Hashtable rejects null keys and
     * values.
     */
    public Dictionary<Integer, DataTransferForDSP>  CommandTables = new Hashtable<>();
    /**
     * After the first call this returns the cached instance; the first call builds it and runs
     * InitCommandTable, so the table is already filled when returned.
     */
    public static CommandDetails GetInstance() {
        if (_instance != null)
        {
            return _instance;
        }
        _instance = new CommandDetails();
        _instance.InitCommandTable();
        return _instance;
    }
    /**
     * Registers every EnumCmdDsp constant except Default with its expected reply length. A command
     * left out here has no entry, so a lookup by its id returns null.
     */
    private void InitCommandTable()
    {
        //Set_WDRC_LLG, Get_WDRC_LLG
        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_LLG, 0);

        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_LLG, 16);

        //Set_WDRC_MLG, Get_WDRC_MLG
        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_MLG, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_MLG, 16);
        //Set_WDRC_HLG, Get_WDRC_HLG
        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_HLG, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_HLG, 16);
        //Set_ANR, Get_ANR

        Init_DSP_CommandTable(EnumCmdDsp.Set_ANR, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_ANR, 16);

        //Set_EQ, Get_EQ

        Init_DSP_CommandTable(EnumCmdDsp.Set_EQ, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_EQ, 32);
        //Set_Module_Switch, Get_Module_Switch
        Init_DSP_CommandTable(EnumCmdDsp.Set_Module_Switch, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Module_Switch, 3);
        //Get_MPO
        Init_DSP_CommandTable(EnumCmdDsp.Get_MPO, 16);
        //Get_AGCI_LTH， Get_AGCI_MTH， Get_AGCI_HTH
        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_LTH, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_MTH, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_HTH, 16);
        //Get_Cross_Frequency
        Init_DSP_CommandTable(EnumCmdDsp.Get_Cross_Frequency, 17);
        //Get_Calibration_SST1,2/OFR1,2
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_SST1, 48);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_SST2, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_OFR1, 48);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_OFR2, 16);

        //记忆切换
        Init_DSP_CommandTable(EnumCmdDsp.SwitchMemory, 0);
        //空间切换
        Init_DSP_CommandTable(EnumCmdDsp.SwitchMemorySpace, 0);
        //音量控制
        Init_DSP_CommandTable(EnumCmdDsp.SetVolumeControl, 0);
        // In each set/get pair the setter registers 0 and the getter registers the length it reads
        // back, here 6.
        Init_DSP_CommandTable(EnumCmdDsp.GetVolumeControl, 6);
        //MDA
        Init_DSP_CommandTable(EnumCmdDsp.Set_MDA, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_MDA, 18);
        //保存数据及查询保存结果
        Init_DSP_CommandTable(EnumCmdDsp.SaveData, 0);
        Init_DSP_CommandTable(EnumCmdDsp.ReadSaveStatus, 3);

        //开启/关闭麦克风
        Init_DSP_CommandTable(EnumCmdDsp.SetMuteMic, 0);
        Init_DSP_CommandTable(EnumCmdDsp.SetUnMuteMic, 0);
        //开始反馈测试/查询反馈测试状态
        Init_DSP_CommandTable(EnumCmdDsp.FeedbackPathMeasurement, 0);
        Init_DSP_CommandTable(EnumCmdDsp.GetFPMeasurement_Status, 3);
        //播放提示音
        Init_DSP_CommandTable(EnumCmdDsp.TonePlay, 0);
        //启动噪声测试/获取噪声测试结果
        Init_DSP_CommandTable(EnumCmdDsp.ReadNoiseEstimate, 3);
        Init_DSP_CommandTable(EnumCmdDsp.EnableNoiseEstimate, 0);
        //连接
        Init_DSP_CommandTable(EnumCmdDsp.Connect, 3);
        //获取执行状态
        Init_DSP_CommandTable(EnumCmdDsp.GetExecutionStatus, 6);
        //获取dsp版本
        Init_DSP_CommandTable(EnumCmdDsp.GetDSPVersion, 21);
        //读取FLASH信息
        Init_DSP_CommandTable(EnumCmdDsp.GetProductInfo, 27);
        Init_DSP_CommandTable(EnumCmdDsp.SetProductInfo, 0);
        //双耳同步
        Init_DSP_CommandTable(EnumCmdDsp.GetBinauralSynchronization, 18);
        Init_DSP_CommandTable(EnumCmdDsp.SetBinauralSynchronization, 0);
        Init_DSP_CommandTable(EnumCmdDsp.SetMute, 0);
        Init_DSP_CommandTable(EnumCmdDsp.SetUnMute, 0);
        Init_DSP_CommandTable(EnumCmdDsp.GetMute, 3);
        Init_DSP_CommandTable(EnumCmdDsp.GetMemoryEnabled, 12);
        Init_DSP_CommandTable(EnumCmdDsp.GetCurrentMemoryAndVolume, 6);
        //禁用按键/启用按键
        Init_DSP_CommandTable(EnumCmdDsp.DisableKey, 0);
        Init_DSP_CommandTable(EnumCmdDsp.EnableKey, 0);

        Init_DSP_CommandTable(EnumCmdDsp.Set_Hipro, 0);
    }

    /**
     * Creates one template per command. CommandInfo decodes the id's flag bits at construction,
     * and ReceiveLength keeps the raw reply length, which DataTransfer.Encoding reaches through
     * ReceiveLength_Rel when it fills the fourth header byte.
     */
    private void Init_DSP_CommandTable(EnumCmdDsp enumCmdDsp, int receiveLength)
    {
        DataTransferForDSP dataTransferForDSP = new DataTransferForDSP();
        // CommandInfo calls name() on EnumCmdDsp.get's result, so the id must belong to a declared
        // constant; an id from getValue() does, because the ids are distinct.
        dataTransferForDSP.CommandInfo = new CommandInfo( enumCmdDsp.getValue());

        dataTransferForDSP.ReceiveLength = receiveLength;


        // Hashtable.put replaces an earlier entry with the same id, so registering a command twice
        // keeps only the last length.
        CommandTables.put(enumCmdDsp.getValue(),dataTransferForDSP);
    }
}
