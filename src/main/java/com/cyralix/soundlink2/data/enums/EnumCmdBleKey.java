/*
 * Pairs the result codes 0x00 and 0x01 with constants; get returns null for any other int, so
 * callers must handle null.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumCmdBleKey {
    BLE_KEY_NG(0x00),
    BLE_KEY_OK(0x01);

    private final int data;

    EnumCmdBleKey(int data)
    {
        this.data =data;
    }
    public static EnumCmdBleKey get(int data)
    {
        for (EnumCmdBleKey enumType : EnumCmdBleKey.values())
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
