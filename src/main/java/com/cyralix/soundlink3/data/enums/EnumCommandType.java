/*
 * Command access types, keyed by the two-bit value that CommandInfo.Decoding takes from bits 4–5
 * of a command's high byte.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumCommandType {
    Simple(0x00),
    ReadOnly(0x01),
    WriteOnly(0x02),
    Advanced(0x03);

    private final int data;

    private EnumCommandType(final int data) {
        this.data = data;
    }

    /**
     * Every input from 0 to 3 matches a constant, and anything else returns null.
     */
    public static EnumCommandType get(int data) {
        for (EnumCommandType type : values()) {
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
