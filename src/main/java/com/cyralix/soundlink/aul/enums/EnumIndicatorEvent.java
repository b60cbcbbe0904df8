/*
 * Indicator events numbered 0 to 10 in declaration order. get returns the event for a number, or
 * null if there is none. getNameArray lists the constant names in that same order, so an index
 * into its result equals the event number.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumIndicatorEvent {

    StartUp(0),
    VolumeUp(1),
    VolumeDown(2),
    VolumeMax(3),
    VolumeMin(4),
    Sleep(5),
    LowBattery(6),
    MemoryA(7),
    MemoryB(8),
    MemoryC(9),
    MemoryD(10);

    private final int data;

    EnumIndicatorEvent(int data) {
        this.data = data;
    }

    public static EnumIndicatorEvent get(int data) {
        for (EnumIndicatorEvent type : EnumIndicatorEvent.values()) {
            if (type.data == data) {
                return type;
            }
        }
        return null;
    }

    public static String[] getNameArray() {
        EnumIndicatorEvent[] values = EnumIndicatorEvent.values();
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].name();
        }
        return result;
    }

}
