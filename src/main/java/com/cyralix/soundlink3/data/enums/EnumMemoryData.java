/*
 * Ids for memory parameter blocks, numbered consecutively from 0x01 to 0x14, with lookup by raw
 * id.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumMemoryData {
    ANR(0x01),
    LLG(0x02),
    MLG(0x03),
    HLG(0x04),
    EQ(0x05),
    Module_Switch(0x06),
    MPO(0x07),
    LTH(0x08),
    MTH(0x09),
    HTH(0x0A),
    SST1(0x0B),
    SST2(0x0C),
    OFR1(0x0D),
    OFR2(0x0E),
    Cross_Frequency(0x0F),//分频点

    FBC(0X10),
    ADM(0X11),
    FreLower(0X12),
    Tinnitus(0X13),
    Tinnitus_Mic_Mix(0X14);

    private final int data;

    private EnumMemoryData(final int data) {
        this.data = data;
    }

    /**
     * Linear scan: 0 or anything above 0x14 returns null, so callers must handle a missing match.
     */
    public static EnumMemoryData get(int data) {
        for (EnumMemoryData memoryData : values()) {
            if (memoryData.data == data) {
                return memoryData;
            }
        }
        return null;
    }

    public int getValue() {
        return data;
    }
}
