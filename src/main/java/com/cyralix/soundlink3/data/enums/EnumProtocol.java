/*
 * Two-byte protocol ids that open every DataTransfer frame. For example, BLE 0x7EEE is sent as the
 * bytes 0x7E and 0xEE.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumProtocol {
    DSP(0xFFFF),
    BLE(0x7eee),
    Error(0xdddd),
    BUSINESS(0x5a5a);

    private final int data;

    private EnumProtocol(final int data) {
        this.data = data;
    }

    /**
     * Returns null for an unknown id, which DataTransfer.Decoding reports as unknown data.
     */
    public static EnumProtocol get(int data) {
        for (EnumProtocol type : values()) {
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
