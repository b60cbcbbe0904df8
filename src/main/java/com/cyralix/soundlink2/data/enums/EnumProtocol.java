/*
 * Holds the two-byte frame markers that DataTransfer writes first, high byte then low. Decoding
 * rebuilds the value from those two bytes, and get returns null for any other marker.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumProtocol {
    //定义协议类型
    DSP(0xFFFF),
    BLE(0x7EEE),
    Error(0xDDDD),
    BUSINESS(0x5A5A);

    private final int data;

    EnumProtocol(int data) {
        this.data = data;
    }
    public static EnumProtocol get(int data)
    {
        for (EnumProtocol enumType : EnumProtocol.values())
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
