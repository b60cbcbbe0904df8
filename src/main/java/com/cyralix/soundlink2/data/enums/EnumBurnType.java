/*
 * Maps each constant to a distinct single-bit int value; get scans every constant for an exact
 * match and returns null otherwise, so a combined mask such as 0x0003 yields null.
 */
package com.cyralix.soundlink2.data.enums;

public enum  EnumBurnType {
    SpaceA(0x0001),
    SpaceB(0x0002),
    SpaceC(0x0004),
    SpaceD(0x0008),
    SYSTEM(0x0100),
    Calibration(0x0200),
    MDA(0x0400),
    DATALOGGING(0x0800),
    BLE(0x1000),
    MEDICAL(0x010000),
    Evoke(0x2000),
    FBP_Coefficient(0x4000);

    private final int data;

    EnumBurnType(int data)
    {
        this.data =data;
    }
    public static EnumBurnType get(int data)
    {
        for (EnumBurnType enumType : EnumBurnType.values())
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
