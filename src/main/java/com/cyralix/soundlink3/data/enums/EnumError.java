/*
 * Error codes with reverse lookup. Every ERROR_BLE_* code has 0x10 as its high byte and every
 * ERROR_DSP_* code has 0x20, the same numbers as EnumErrorGroup's BT (16) and DSP (32).
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumError {
    ERROR_BLE_HEAD(0x1001),
    ERROR_BLE_LENGTH(0x1002),
    ERROR_BLE_CRC(0x1003),
    ERROR_BLE_WRITE(0x1004),
    ERROR_BLE_READ(0x1005),
    ERROR_BLE_CMD_NOT_FIND(0x1006),
    ERROR_BLE_NEED_VERIFY(0x1007),
    ERROR_BLE_VERIFY_RANDOM_FAIL(0x1008),
    ERROR_DSP_WRITE(0x2001),
    ERROR_DSP_WRITE_TIMEOUT(0x2002),
    ERROR_DSP_READ_TIMEOUT(0x2003),
    ERROR_DSP_READ(0x2004),
    ERROR_DSP_READ_CRC(0x2005);

    private final int data;

    EnumError(final int data) {
        this.data = data;
    }

    /**
     * Exact match only, so an unlisted code such as 0x1009 returns null.
     */
    public static EnumError get(int data) {
        for (EnumError type : values()) {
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
