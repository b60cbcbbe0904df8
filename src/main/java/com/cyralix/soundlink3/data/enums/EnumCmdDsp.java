/*
 * Three-byte DSP command ids, resolved from a raw int by a linear scan. The high byte carries
 * flags that CommandInfo decodes: when bit 7 is clear the command counts as complete, and bits 4–5
 * give the EnumCommandType. Most Set_/Get_ pairs share their lower two bytes and differ only in
 * that high byte. For example, Set_EQ 0xA03900 decodes to WriteOnly and Get_EQ 0x903900 decodes to
 * ReadOnly.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumCmdDsp {

    //No command operation
    Default(0xFFFFFF),

    //获取DSP 上次命令执行情况
    GetExecutionStatus(0x901003),

    //与DSP 建立连接
    Connect(0xB01008),

    //切换内存
    SwitchMemory(0xA04004),

    //切配置空间
    SwitchMemorySpace(0xA04011),

    //设置音量
    SetVolumeControl(0xA14004),

    //获取音量
    GetVolumeControl(0x924004),

    //静音
    SetMute(0xA0400F),

    //静音
    SetMuteMic(0x804005),

    //取消静音
    SetUnMuteMic(0x804006),

    //获取静音
    GetMute(0x90400F),

    /*Advanced Parameters Setting*/
    //Adaptive notch filter
    Set_ANR(0xA03301),
    Get_ANR(0x903301),

    //LLG
    Set_WDRC_LLG(0xA03001),
    Get_WDRC_LLG(0x903001),

    //MLG
    Set_WDRC_MLG(0xA03004),
    Get_WDRC_MLG(0x903004),

    //HLG
    Set_WDRC_HLG(0xA03005),
    Get_WDRC_HLG(0x903005),

    //EQ
    Set_EQ(0xA03900),
    Get_EQ(0x903900),

    //Moudle_Switch，开启关闭
    Get_Module_Switch(0x903A00),
    Set_Module_Switch(0xA03A00),

    //MPO
    Get_MPO(0x903200),

    //AGCI_LTH
    Get_AGCI_LTH(0x903002),

    //AGCI_MTH
    Get_AGCI_MTH(0x903003),

    //AGCI_HTH
    Get_AGCI_HTH(0x903008),

    //分频点
    Get_Cross_Frequency(0x901000),

    //Saturation Sound Threshold Part 1
    Get_Calibration_SST1(0x902004),

    //Saturation Sound Threshold Part 2
    Get_Calibration_SST2(0x912004),

    //Output Frequency Response Part 1
    Get_Calibration_OFR1(0x902005),

    //Output Frequency Response Part 2
    Get_Calibration_OFR2(0x912005),

    /*Feedback Parameters New*/
    FeedbackPathMeasurement(0x804007),
    /**
     * Shares 0x4007 with FeedbackPathMeasurement. Its 0x91 high byte decodes to ReadOnly, while
     * that command's 0x80 decodes to Simple.
     */
    GetFPMeasurement_Status(0x914007),

    EnableNoiseEstimate(0x804009),
    ReadNoiseEstimate(0x904009),

    /*Algorithm test*/
    TonePlay(0xA04008),
    DisableKey(0xA0400E),

    //MDA setting
    Set_MDA(0xA11006),
    Get_MDA(0x911006),

    //Save Data
    SaveData(0xA04003),


    //获取有无文件正在保存
    ReadSaveStatus(0x904003),

    //Get DSP Version
    GetDSPVersion(0x904005),

    //ProductInfo
    GetProductInfo(0x901004),
    SetProductInfo(0xA01004),

    //Binaural Synchronization
    SetBinauralSynchronization(0xA11004),
    GetBinauralSynchronization(0x911004),

    //MemoryEnabled
    GetMemoryEnabled(0x90100D),

    //Get Current Memory And Volume
    GetCurrentMemoryAndVolume(0x90400C),


    //Fitting Experience parameter
    Set_Hipro(0x804010),

    Set_ADM(0xA03800),
    Get_ADM(0x903800),

    Set_FBC(0xA03500),
    Get_FBC(0x903500),

    Set_Tinnitus(0xA03D00),
    Get_Tinnitus(0x903D00),

    //Indicator
    Get_Indicator(0xB21009),
    Set_Indicator(0xA21009),
    /**
     * The indicator ids use high bytes 0xB2, 0xA2 and 0xA3, which decode to Advanced, WriteOnly
     * and WriteOnly.
     */
    Indicator_Play(0xA31009);

    /**
     * Full 24-bit id, also the key under which CommandDetails stores each command.
     */
    private final int CommandId;

    private EnumCmdDsp(int data) {
        this.CommandId = data;
    }

    /**
     * Returns null for ids with no constant. Default (0xFFFFFF) is an ordinary matchable constant,
     * not the fallback.
     */
    public static EnumCmdDsp get(int data) {
        for (EnumCmdDsp cmdDsp : values()) {
            if (cmdDsp.CommandId == data) {
                return cmdDsp;
            }
        }
        return null;
    }

    public int getValue() {
        return CommandId;
    }

}
