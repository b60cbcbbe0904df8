/*
 * Lists the DSP commands, each as a three-byte id held in the low 24 bits of an int; get searches
 * all constants linearly and returns null when no id matches. CommandInfo splits an id into those
 * three bytes and reads flags from the top one: Get_EQ's 0x00903900 has top byte 0x90, whose bits
 * 4-5 give 1 (ReadOnly), while Set_EQ's 0xA0 gives 2 (WriteOnly).
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumCmdDsp {
    /**
     * Default's id sets every bit of the three bytes, and it is the one constant CommandDetails
     * does not register.
     */
    Default(0x00FFFFFF),
    GetExecutionStatus(0x00901003),// 获取执行状态
    Connect(0x00B01008),// 连接
    SwitchMemory(0x00A04004),// 切换目标记忆库
    SwitchMemorySpace(0x00A04011),//  切换目标记忆空间
    SetVolumeControl(0x00A01007),// 设置音量控制
    GetVolumeControl(0x00901007),// 获取音量控制
    /**
     * Ids whose top byte is 0x80 or 0x81 have bits 4-5 clear, so CommandInfo decodes them as
     * Simple.
     */
    SetMute(0x00814005),// 设置静音
    SetUnMute(0x00814006),// 设置反静音
    SetMuteMic(0x00804005),// 设置MIC静音
    SetUnMuteMic(0x00804006),//设置MIC反静音
    GetMute(0x0090400B),//获取静音状态
    Set_ANR(0x00A03301),// 定义降噪强度
    Get_ANR(0x00903301),
    Set_WDRC_LLG(0x00A03001),
    Get_WDRC_LLG(0x00903001),//获取低频压缩比
    Set_WDRC_MLG(0x00A03004),
    Get_WDRC_MLG(0x00903004),//获取中频压缩比
    Set_WDRC_HLG(0x00A03005),
    Get_WDRC_HLG(0x00903005),//获取高频压缩比（输出参数）
    Set_EQ(0x00A03900),//设置各通道增益
    Get_EQ(0x00903900),//获取各通道增益
    Get_Module_Switch(0x00903A00),//获取各功能模块的开关
    Set_Module_Switch(0x00A03A00),//设置各功能模块的开关
    Get_MPO(0x00903200),//获取16通道MPO
    Get_AGCI_LTH(0x00903002),//获取响度曲线最小输入（AGCI.LTH）
    Get_AGCI_MTH(0x00903003),//获取响度曲线平均值（AGCI.MTH）
    Get_AGCI_HTH(0x00903008),//获取响度曲线最大输入（AGCI.HTH）
    Get_Cross_Frequency(0x00901000),//获取DRC交叉频率
    Get_Calibration_SST1(0x00902004),//获取SST1
    Get_Calibration_SST2(0x00912004),//获取SST2
    Get_Calibration_OFR1(0x00902005),//获取OFR1
    Get_Calibration_OFR2(0x00912005),//获取OFR2
    FeedbackPathMeasurement(0x00804007),// 开始反馈路径测试
    GetFPMeasurement_Status(0x00914007),// 获取反馈路径测试的状态
    EnableNoiseEstimate(0x00804009),// 打开/关闭噪声抽样
    ReadNoiseEstimate(0x00904009),//读取噪声抽样
    TonePlay(0x00A04008),//播放内部提示音
    DisableKey(0x0080400E),// 关闭按键/关闭按键播放提示音
    EnableKey(0x0081400E ),//启用按键/启用按键播放提示音
    Set_MDA(0x00A01006 ),// 设置MDA的参数
    Get_MDA(0x00901006),//获取MDA的参数
    SaveData(0x00A04003),//保存数据
    ReadSaveStatus(0x00904003),//读取保存状态
    GetDSPVersion(0x00904005),//获取DSP版本
    GetProductInfo(0x00901004),// 读取FLASH信息
    SetProductInfo(0x00A01004 ),// 写入FLASH信息

    /**
     * This id differs from SetProductInfo only in its top byte, 0xA1 against 0xA0. Both decode to
     * WriteOnly, so a lookup must match the full id.
     */
    SetBinauralSynchronization(0x00A11004  ),// 设置双耳同步参数
    GetBinauralSynchronization(0x00911004),//获取双耳同步参数

    GetMemoryEnabled(0x00921007 ),//读取各记忆的启用状态
    GetCurrentMemoryAndVolume(0x0090400C ),//读取目前的记忆和音量

    Set_Hipro(0x00804010 );//进入模式

    private final int CommandId;

    EnumCmdDsp(int data)
    {
        this.CommandId =data;
    }

    public static EnumCmdDsp get(int data)
    {
        for (EnumCmdDsp enumType : EnumCmdDsp.values())
        {
            if (enumType.CommandId == data)
                return enumType;
        }
        return null;
    }

    public int getValue()
    {
        return this.CommandId;
    }
}
