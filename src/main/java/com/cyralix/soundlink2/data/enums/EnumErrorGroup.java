/*
 * Tags an error group as BT (0x10) or DSP (0x20), matching the high byte of EnumError codes such
 * as 0x1001 and 0x2001; get returns null for other values.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumErrorGroup {
    BT(0x10),
    DSP(0x20),
    ;

    private final int data;

    EnumErrorGroup(int data) {
        this.data = data;
    }
    public static EnumErrorGroup get(int data)
    {
        for (EnumErrorGroup enumType : EnumErrorGroup.values())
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
