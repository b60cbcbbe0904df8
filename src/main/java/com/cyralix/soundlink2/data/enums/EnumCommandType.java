/*
 * Names the two-bit transfer mode that CommandInfo reads from bits 4-5 of a command id's top byte,
 * so every value it passes to get, 0 to 3, finds a constant.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumCommandType {
    Simple(0x00),// 不分包
    ReadOnly(0x01),//  只读可分包
    WriteOnly(0x02),// 只写可分包
    Advanced(0x03);//  只写可分包带应答

    private final int data;

    EnumCommandType(int data)
    {
        this.data =data;
    }
    public static EnumCommandType get(int data)
    {
        for (EnumCommandType enumType : EnumCommandType.values())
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
