/*
 * Indicator levels with negative values from -42 to -18 in steps of 6, running from VeryLow first
 * to SuperLoud last.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumIndicatorLevel {

    VeryLow(-42),
    Low(-36),
    Medium(-30),
    Loud(-24),
    SuperLoud(-18);

    private final int data;

    EnumIndicatorLevel(int data) {
        this.data = data;
    }

    /**
     * Only the exact listed values match, so for example -40 or 0 returns null.
     */
    public static EnumIndicatorLevel get(int data) {
        for (EnumIndicatorLevel type : EnumIndicatorLevel.values()) {
            if (type.data == data) {
                return type;
            }
        }
        return null;
    }

    public static String[] getNameArray() {
        EnumIndicatorLevel[] values = EnumIndicatorLevel.values();
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].name();
        }
        return result;
    }

    /**
     * Built in declaration order like getNameArray, so index i in both arrays describes the same
     * level; for example, index 2 is Medium with -30.
     */
    public static int[] getValueArray() {
        EnumIndicatorLevel[] values = EnumIndicatorLevel.values();
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].data;
        }
        return result;
    }

}
