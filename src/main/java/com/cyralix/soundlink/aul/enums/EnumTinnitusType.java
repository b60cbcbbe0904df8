/*
 * Tinnitus sound types coded 0 to 7 in declaration order, with Close as 0; get returns the type
 * for a code, or null otherwise.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumTinnitusType {


    Close(0),
    WhiteNoise(1),
    NBN(2),
    PinkNoise(3),
    RedNoise(4),
    Wave1(5),
    Wave2(6),
    Wave3(7);

    private final int data;

    EnumTinnitusType(int data) {
        this.data = data;
    }

    public static EnumTinnitusType get(int data) {
        for (EnumTinnitusType type : EnumTinnitusType.values()) {
            if (type.getValue() == data) {
                return type;
            }
        }
        return null;
    }

    /**
     * Names come out in declaration order, so position i in the array holds the type whose code is
     * i; for example, position 1 is WhiteNoise.
     */
    public static String[] getNameArray() {
        EnumTinnitusType[] values = EnumTinnitusType.values();
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].name();
        }
        return result;
    }

    public int getValue() {
        return data;
    }

}
