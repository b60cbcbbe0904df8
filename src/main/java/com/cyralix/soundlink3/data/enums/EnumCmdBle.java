/*
 * BLE command ids, with lookup from a raw id and access to the stored id.
 */
package com.cyralix.soundlink3.data.enums;

public enum EnumCmdBle {
    CMD_BLE_VERSION(0x00),
    CMD_BLE_RANDOM(0x01),
    CMD_BLE_VERIFY(0x02),
    CMD_BLE_KEY(0x80),
    CMD_BLE_TOUCH_CONNECTION(0x81),
    CMD_BLE_DISABLE_KEY(0x85),
    CMD_BLE_VOLUME_NOTIFY(0xF0),
    CMD_BLE_MEMORY_NOTIFY(0xF1),
    CMD_BLE_Setting_Engineer_Permissions(0xef),
    CMD_BLE_Disconnect(0x86),
    CMD_BLE_Restart(0x90);

    private final int CommandId;

    private EnumCmdBle(int commandId) {
        this.CommandId = commandId;
    }

    /**
     * Scans values() in declaration order. An id with no constant, such as 0x03, returns null, so
     * callers must check before use.
     */
    public static EnumCmdBle get(int commandId) {
        for (EnumCmdBle key : values()) {
            if (key.CommandId == commandId) {
                return key;
            }
        }
        return null;
    }

    public int getValue() {
        return this.CommandId;
    }

    /**
     * Defers to Enum.toString, so the text is the constant name, such as CMD_BLE_KEY, not its hex
     * id.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
