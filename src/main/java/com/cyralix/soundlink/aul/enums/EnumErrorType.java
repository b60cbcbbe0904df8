/*
 * Error kinds keyed by hexadecimal codes; get looks up a code and returns null if no constant has
 * it.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumErrorType {

    ERROR_COMMON(0x700000),

    //密码错误
    ERROR_DSP_PASSWORD(0x800000),

    //蓝牙绑定失败
    ERROR_BLE_BT(0x901000),

    //DSP未建立蓝牙绑定
    ERROR_BLE_DSP(0x902000),

    ;


    private final int value;

    EnumErrorType(int value) {
        this.value = value;
    }

    public static EnumErrorType get(int value) {
        for (EnumErrorType type : EnumErrorType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive, and unlike valueOf an unknown or null name yields null
     * instead of throwing.
     */
    public static EnumErrorType getByName(String name) {
        for (EnumErrorType type : EnumErrorType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
