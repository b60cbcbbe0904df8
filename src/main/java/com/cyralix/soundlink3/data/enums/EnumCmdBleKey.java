/*
 * Two-state result code for BLE key replies: 0 maps to BLE_KEY_NG and 1 to BLE_KEY_OK.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumCmdBleKey {
    BLE_KEY_NG(0),
    BLE_KEY_OK(1);

    private final int data;

    private EnumCmdBleKey(final int data) {
        this.data = data;
    }

    /**
     * Any value other than 0 or 1 returns null.
     */
    public static EnumCmdBleKey get(int data) {
        for (EnumCmdBleKey key : values()) {
            if (key.data == data) {
                return key;
            }
        }
        return null;
    }

    public int getValue() {
        return data;
    }
}
