/*
 * Bit-flag codes for burn targets, each constant a single bit, with a reverse lookup from a raw
 * int.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumBurnType {
    SpaceA(0x01),
    SpaceB(0x02),
    SpaceC(0x04),
    SpaceD(0x08),
    SYSTEM(0x0100),
    Calibration(0x0200),
    MDA(0x0400),
    DATALOGGING(0x0800),
    BLE(0x1000),
    MEDICAL(0x010000),
    Evoke(0x2000),
    FBP_Coefficient(0x4000);

    private final int data;

    private EnumBurnType(final int data) {
        this.data = data;
    }

    /**
     * Matches one exact value only, so a combined mask such as 0x03 (SpaceA plus SpaceB) returns
     * null, not a flag.
     */
    public static EnumBurnType get(int data) {
        for (EnumBurnType type : values()) {
            if (type.data == data) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return data;
    }
}
