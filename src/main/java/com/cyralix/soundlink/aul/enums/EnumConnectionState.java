/*
 * Connection states coded 0 disconnected, 1 connecting and 2 connected; get maps a code back by a
 * linear scan and returns null for anything else, so callers must check for null.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumConnectionState {

    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    private final int value;

    EnumConnectionState(int value) {
        this.value = value;
    }

    public static EnumConnectionState get(int value) {
        for (EnumConnectionState type : EnumConnectionState.values()) {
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
