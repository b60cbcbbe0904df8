/*
 * Names the operations that can be requested of a connected device and gives each an integer code,
 * so an operation can be looked up by code and a code by operation.
 */
package com.tellerex.skyworthsound.cyralix.event;

public enum EnumBusiness {

    InitFinished,//连接成功后初始化最基本的配置
    GetBLEVersion,//读取蓝牙版本
    SetMute,//蓝牙设备静音
    GetMute,//读取蓝牙设备静音
    SetUnMute,//取消静音
    DisableKey,//拧键关闭
    EnableKey,//拧键打开
    GetCurrentMemoryAndVolume,//读取当前音量和模式
    GetVolumeControl,//读取音量控制
    GetMemoryA,//读取A通道记忆模式
    GetMemoryB,//读取B通道记忆模式
    GetMemoryC,//读取C通道记忆模式
    GetMemoryD,//读取D通道记忆模式
    SaveMemory,//写入记忆模式
    UpdateActivityMemory,//更新视图
    AdjustmentFrequency,//微调频响
    FeedbackPathTest,//反馈路径检测
    AdjustmentNoiseReduction,//配接1代2代降噪等级
    AdjustmentDirectional,//配接定向指向性
    AdjustmentEqualizer,//配接3代均衡
    WriteNoiseReduction,//配接3代以上降噪
    GetDSPVersion,//读取dsp版本
    DisconnectBle,//断开蓝牙连接
    GetCrossFrequency,//读取分频点
    GetCalibrationSST1,//读取声场参数校准SST1
    GetCalibrationSST2,//读取声场参数校准SST2
    GetCalibrationOFR1,//读取声场参数校准OFR1
    GetCalibrationOFR2,//读取声场参数校准OFR2


    ;
    private final int data;

    /**
     * Every constant here uses this form, so each code equals the constant's position:
     * InitFinished is 0 and SetMute is 2. Inserting or reordering constants shifts the codes.
     */
    EnumBusiness() {
        data = ordinal();
    }

    EnumBusiness(int data) {
        this.data = data;
    }

    public int getValue() {
        return data;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches. It
     * returns null when none matches, as for get(99).
     */
    public static EnumBusiness get(int data) {
        for (EnumBusiness i : EnumBusiness.values()) {
            if (i.data == data) {
                return i;
            }
        }
        return null;
    }
}
