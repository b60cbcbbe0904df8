/*
 * Solution versions V1 to V3 with codes 0 to 2; get finds a version by its code and getByName by
 * its exact constant name, and both return null when nothing matches.
 */
package com.cyralix.soundlink.aul.enums;

public enum EnumSolutionType {
    V1(0),

    V2(1),

    V3(2);

    private final int value;

    EnumSolutionType(int value) {
        this.value = value;
    }

    public static EnumSolutionType get(int value) {
        for (EnumSolutionType type : EnumSolutionType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * A null name or a differently cased one such as "v2" gives null.
     */
    public static EnumSolutionType getByName(String name) {
        for (EnumSolutionType type : EnumSolutionType.values()) {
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
