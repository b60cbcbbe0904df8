/*
 * Gives the one-byte address that DataTransfer writes as the third frame byte and reads back on
 * decode. Binaural is 0xFF, and get returns null for unknown addresses.
 */
package com.cyralix.soundlink2.data.enums;

public enum EnumNetAddress {
    Local(0x00),
    Left(0x01),
    Right(0x02),
    Binaural(0xFF);

    private final int data;

    EnumNetAddress(int data) {
        this.data = data;
    }
    public static EnumNetAddress get(int data)
    {
        for (EnumNetAddress enumType : EnumNetAddress.values())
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
