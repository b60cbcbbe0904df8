/*
 * Connection sides coded 0 to 3, where Both's code 3 is the sum of Left's 1 and Right's 2; get
 * returns null for any code outside 0 to 3.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumConnectedType {
    Connected_None(0),
    Connected_Left(1),
    Connected_Right(2),
    Connected_Both(3);

    private final int value;

    EnumConnectedType(int value) {
        this.value = value;
    }

    public static EnumConnectedType get(int value) {
        for (EnumConnectedType type : EnumConnectedType.values()) {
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
