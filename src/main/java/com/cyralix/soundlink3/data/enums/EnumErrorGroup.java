/*
 * Two error group ids, BT (0x10) and DSP (0x20), with lookup by raw value.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumErrorGroup {
    BT(16),
    DSP(32);

    private final int data;

    EnumErrorGroup(final int data) {
        this.data = data;
    }

    /**
     * Returns null for any other value.
     */
    public static EnumErrorGroup get(int data) {
        for (EnumErrorGroup type : values()) {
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
