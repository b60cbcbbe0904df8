/*
 * Assigns the consecutive ids 1 to 15 to memory data items. Each one lines up by name with a Get
 * command in EnumCmdDsp, such as EQ with Get_EQ or SST1 with Get_Calibration_SST1. get returns
 * null for 0 or for values above 15.
 */
package com.cyralix.soundlink2.data.enums;

public enum  EnumMemoryData {
    ANR(0x0001),
    LLG(0x0002),
    MLG(0x0003),
    HLG(0x0004),
    EQ(0x0005),
    Module_Switch(0x0006),
    MPO(0x0007),
    LTH(0x0008),
    MTH(0x0009),
    HTH(0x000A),
    SST1(0x000B),
    SST2(0x000C),
    OFR1(0x000D),
    OFR2(0x000E),
    Cross_Frequency(0x000F)
    ;

    private final int data;

    EnumMemoryData(int data)
    {
        this.data =data;
    }
    public static EnumMemoryData get(int data)
    {
        for (EnumMemoryData enumType : EnumMemoryData.values())
        {
            if (enumType.data == data)
                return enumType;
        }
        return null;
    }
    public int getValue()
    {
        return this.data;
    }
}
