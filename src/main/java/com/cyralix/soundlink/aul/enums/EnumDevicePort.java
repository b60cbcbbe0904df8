/*
 * Device sides with integer codes from None 0 through Both 3; get maps a code back to its side or
 * returns null.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumDevicePort {

    None(0),
    Left(1),
    Right(2),
    Both(3);

    private final int value;

    EnumDevicePort(int value) {
        this.value = value;
    }

    public static EnumDevicePort get(int value) {
        for (EnumDevicePort type : EnumDevicePort.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Only Left maps to Right; every other input, including Right, None, Both and null, maps to
     * Left.
     */
    public static EnumDevicePort getOtherPort(EnumDevicePort port) {
        if (port == Left) {
            return Right;
        } else {
            return Left;
        }
    }

    public int getValue() {
        return value;
    }
}
