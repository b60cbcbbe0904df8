/*
 * Bond types with integer codes, Single as 1 and Binaural as 2; get scans every constant and
 * returns null for any other code, such as 0.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumBondType {
    Single(1),
    Binaural(2);
    private final int value;

    EnumBondType(int value) {
        this.value = value;
    }

    public static EnumBondType get(int value) {
        for (EnumBondType type : EnumBondType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

}
