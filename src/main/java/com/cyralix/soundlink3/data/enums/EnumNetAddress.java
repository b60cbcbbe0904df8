/*
 * Address byte that DataTransfer writes at frame index 2, with the values 0, 1, 2 and 0xFF.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumNetAddress {
    Local(0x0),
    Left(0x01),
    Right(0x02),
    Binaural(0xFF);

    private final int data;

    private EnumNetAddress(final int data) {
        this.data = data;
    }

    /**
     * Unlisted bytes return null, and DataTransfer.Decoding stores that null as it is.
     */
    public static EnumNetAddress get(int data) {
        for (EnumNetAddress type : values()) {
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
