/*
 * Holds the one-byte command codes sent as the second packet byte after the group byte. Several
 * codes share a value: 0x10 is both HA_MIXMODE_TOTALSETTING and GET_ZEN_MODE_COUNT, 0x11 is both
 * ZEN_MODE_INDEX and HA_HEARINGTUNINGMODE_SWITCH, and 0x13 is both ZEN_MODE_INDEX_WHEN_POWER_ON
 * and SET_HA_RESTORE_SETTING, so only the group sent with a code gives it its meaning.
 */
package com.jalbetix.connection.ha;

/**
 * 定义常量信息
 */
public class HA_Commands {



    // region Common commands
    public static final byte GET_DEVICE_FW_VERSION = 0x01;
    /**
     * DevObjHA sends this during init and reads GRS mode from bit 6 and the right ear from bit 0
     * of reply byte 3.
     */
    public static final byte GET_DEVICE_CONN_STATUS = 0x04;
    public static final byte GET_DEVICE_BATTERY_LEVEL = 0x05;
    public static final byte GET_DEVICE_CHANNEL_SETTINGS = 0x07;
    public static final byte SET_DEVICE_TRIGGER_SEC_ADC = -0x3F;// 0xC1

    //endregion

    //region HA Commands
    public static final byte HA_LEVEL_INDEX = 0x01;
    public static final byte SET_HA_LEVEL_UP = 0x02;
    public static final byte SET_HA_LEVEL_DOWN = 0x03;
    public static final byte HA_LEVEL_SYNC_SWITCH = 0x04;
    public static final byte HA_MODE_INDEX = 0x05;
    public static final byte SET_HA_MODE_UP = 0x06;
    public static final byte SET_HA_MODE_DOWN = 0x07;
    public static final byte HA_SPECIFIC_MODE_TABLE = 0x09;
    public static final byte HA_AFC_CONFIG = 0x0A;
    public static final byte HA_INR_CONFIG = 0x0B;
    public static final byte HA_USEREQ_SWITCH = 0x0C;//HA Use Eq switch
    public static final byte HA_USEREQ_GAIN = 0x0D;//HA Use Eq Gain
    public static final byte GET_HA_SPEAKER_REFERENCE = 0x0E;//HA 获取扬声器参考电平
    public static final byte GET_HA_LEVEL_MODE_MAXCOUNT = 0x08;//获取助听器模式和等级数量
    public static final byte GET_HA_CUSTOMER_INFO = 0x16;//获取助听器固件的客户信息


    public static final byte HA_MIXMODE_TOTALSETTING =0x10;
    public static final byte HA_PURETONE_GENERATOR =0x0F;//纯音发生器
    public static final byte GET_ZEN_MODE_COUNT =0x10;//获取降噪模式数量

    public static final byte ZEN_MODE_INDEX =0x11;//获取降噪模式索引
    public static final byte ZEN_MODE_SETTING =0x12;//设置降噪模式

    /**
     * DevObjHA matches replies against this code only after checking that the low nibble of byte 0
     * is the HA group value 2, which keeps it apart from ZEN_MODE_INDEX.
     */
    public static final byte HA_HEARINGTUNINGMODE_SWITCH =0x11;//助听调音模式开关
    /**
     * Reply byte 3 counts as on when either of its two low bits is set.
     */
    public static final byte HA_MPTESTMODE_SWITCH =0x12;//HA MP TEST模式开关

    public static final byte ZEN_MODE_INDEX_WHEN_POWER_ON =0x13;//获取降噪模式索引 开机的模式

    public static final byte SET_HA_RESTORE_SETTING =0x13;//恢复助听器所有配置信息，到出厂默认配置
    public static final byte SET_ZEN_RESTORE_SETTING =0x1F;//恢复降噪所有配置信息，到出厂默认配置


    /**
     * Sent in the HA group during init. Notifications carrying this code bring a 26-byte function
     * table starting at byte 4, which notifyFuncKey turns into FunctionKey objects.
     */
    public static final byte GET_HA_SYSTEM_FKEY = 0x1B;//HA 系统按键配置
    public static final byte BEAMFORMING_SETTINGS = 0x1C;     //波束形成功能开关
    public static final byte HA_WNR_SWITCH = 0x19;//HA WNR开关配置

    /**
     * These DSP codes reuse values of the common device codes, such as 0x07 for
     * GET_DEVICE_CHANNEL_SETTINGS, and are told apart by the DSP group byte.
     */
    public static final byte DSP_EQ_STANDALONE_ONOFF = 0x06;
    public static final byte DSP_EQ_STANDALONE_GAIN = 0x07;
    public static final byte DSP_EQ_SA_GLOBAL_GAIN = 0x08;
    public static final byte DSP_EQ_SWITCH = 0x09;
    /**
     * Written as -0x80 because 0x80 exceeds the signed byte range; the cast-free literal gives the
     * same bit pattern.
     */
    public static final byte DEVICE_GAMING_MODE = -0x80;// 0x80

    public static final byte DSP_EQ_CUSTOM = 0x03;

    public static final byte AUTO_POWER_OFF_SETTINGS = 0x24;  //自动关机设置
    public static final byte EAR_DETECTION_SWITCH = 0x21;  //入耳检测关机

    public static final byte AEA_CONFIGURATION = 0x1A; //AEA技术

    public static final byte GET_HA_FEEDBACK_DETECTION = 0x18;//获取啸叫检测状态


    public static final byte HA_VOLUME_INDEX = 0x1D;//获取当前的音量

    public static final byte HA_VOLUME_SYNC_SWITCH = 0x20;//音量同步开关
    public static final byte HA_USER_PEQ_GAIN = 0x17;//用户持久化 PEQ 增益（如果有）

    public static final byte HA_SWITCH = 0x15;//设置当前助听的按键功能** 多档位长按功能 	组别：ha_switch

    public static final byte HA_MIC_CHANNEL = 0x25;  //MIC 通道 (打电话模式)
    public static final byte HA_SPECIFIC_MODE_EQ = 0x26;  //HA 特殊模式 EQ 配置


    //endregion


}
